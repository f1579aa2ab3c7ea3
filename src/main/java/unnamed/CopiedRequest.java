/*
 * Freezes another request's state into a request that always reports itself as complete with its
 * resource set. The transformation, memory-cache flag, submitted flag and fallback are read from
 * the source once, at construction, so later changes to the source are not seen. Attach and
 * progress callbacks do nothing.
 */
package unnamed;

import java.util.Objects;

public class CopiedRequest<T> extends Request<T> {

    public final Transformation2<?, T> transformation;

    public final boolean memoryCacheable;

    public final Object fallback;

    public CopiedRequest(Request<T> request) {
        // The source must have options; null options throw NullPointerException before anything is
        // read.
        super(new RequestOptions<>(Objects.requireNonNull(request.options)), request.target,
                request.requestListener, request.thumbnailRequest);
        transformation = request.getTransformation();
        memoryCacheable = request.isMemoryCacheable();
        submitted = request.submitted;
        fallback = request.getFallback();
    }

    @Override
    public Transformation2<?, T> getTransformation() {
        return transformation;
    }

    @Override
    public Object getFallback() {
        return fallback;
    }

    @Override
    public boolean isMemoryCacheable() {
        return memoryCacheable;
    }

    @Override
    public void onAttached(Request<T> request, Request.Callback callback) {
    }

    @Override
    public boolean isResourceSet() {
        return true;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public void onProgressChanged(int n) {
    }
}
