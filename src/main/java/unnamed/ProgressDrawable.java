package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose ring colour and transformation follow an animated value; DrawState holds what
 * it draws.
 */
public abstract class ProgressDrawable extends Drawable {
    public abstract void updateRingColor(float interpolatedTime, DrawState state);

    public abstract void applyTransformation(float interpolatedTime, DrawState state, boolean lastFrame);

    /** What the drawable draws; no members are called. */
    public abstract static class DrawState {
    }
}
