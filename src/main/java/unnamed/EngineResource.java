package unnamed;

import com.bumptech.glide.load.engine.Resource;

/**
 * A loaded resource together with its cache key and the flags it was made with; the listener is
 * told when the resource is released.
 */
public class EngineResource<Z> {
    public final Resource<Z> resource;
    public final boolean isCacheable;
    public final boolean isRecyclable;
    public final CacheKey key;
    public final ResourceListener listener;

    public EngineResource(Resource<Z> resource, boolean isCacheable, boolean isRecyclable, CacheKey key, ResourceListener listener) {
        this.resource = resource;
        this.isCacheable = isCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    public interface ResourceListener {
        void onResourceReleased(CacheKey key, EngineResource<?> resource);
    }
}
