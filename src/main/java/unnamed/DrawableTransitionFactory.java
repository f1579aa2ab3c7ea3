package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Produces transitions for {@link Drawable}s, with a shared one for memory cache results.
 */
public class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    public final boolean crossFade;
    public final int size;

    // Lazily initialized.
    public DrawableCrossFadeTransition loader;

    public DrawableTransitionFactory(int size, boolean crossFade) {
        this.size = size;
        this.crossFade = crossFade;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFromMemoryCache) {
        Transition<Drawable> transition;
        // Memory cache hits share NoTransition.get(). Every other source reuses one cross-fade, built on first need
        // from size and crossFade.
        if (dataSource == DataSource.MEMORY_CACHE) {
            transition = NoTransition.get();
        } else {
            if (loader == null) {
                loader = new DrawableCrossFadeTransition(size, crossFade);
            }
            transition = loader;
        }
        return transition;
    }
}
