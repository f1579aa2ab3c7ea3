package unnamed;

import com.bumptech.glide.load.engine.Resource;

/**
 * Recycles resources that are no longer used.
 */
public abstract class ResourceRecycler {
    public abstract void recycle(Resource<?> resource, boolean forceNextFrame);
}
