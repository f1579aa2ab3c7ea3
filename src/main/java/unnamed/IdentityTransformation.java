package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * A basic transcoder that simply returns the input resource.
 *
 * @param <Z> The type of resource being re-encoded.
 */
public class IdentityTransformation<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * Holds no state, so one shared instance serves every Z. Options are ignored.
     */
    public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    public Resource<Z> transcode(Resource<Z> toTransform, Options options) {
        return toTransform;
    }
}
