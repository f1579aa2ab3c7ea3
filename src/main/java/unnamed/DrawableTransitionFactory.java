package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Produces transitions for {@link Drawable}s, with a shared one for memory cache results.
 */
public class DrawableTransitionFactory implements s20<Drawable> {
    public final boolean crossFade;
    public final int size;

    // Lazily initialized.
    public p20 loader;

    public DrawableTransitionFactory(int size, boolean crossFade) {
        this.size = size;
        this.crossFade = crossFade;
    }

    @Override
    public r20<Drawable> a(st dataSource, boolean isFromMemoryCache) {
        r20 transition;
        // Memory cache hits share q20.a. Every other source reuses one p20, built on first need
        // from size and crossFade.
        if (dataSource == st.MEMORY_CACHE) {
            transition = q20.a;
        } else {
            if (loader == null) {
                loader = new p20(size, crossFade);
            }
            transition = loader;
        }
        return transition;
    }
}
