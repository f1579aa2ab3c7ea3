package unnamed;

/**
 * Interpolation helpers for animations.
 */
public final class AnimationMath {

    private AnimationMath() {
    }

    /**
     * The value at fraction between start (0) and end (1), rounded to the nearest int.
     */
    public static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
