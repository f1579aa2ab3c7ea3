package unnamed;

import android.graphics.PorterDuff;

import androidx.appcompat.widget.DrawableUtils;

/**
 * Turns a tintMode attribute value into its PorterDuff mode.
 */
public final class TintModeConverter {

    private TintModeConverter() {
    }

    /**
     * An unknown value gives defaultMode.
     */
    public static PorterDuff.Mode toMode(int value, PorterDuff.Mode defaultMode) {
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}
