package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * The indicator keeps the drawable's own width, narrowed to the tab when the tab is narrower.
 */
public enum IndicatorSizeProvider implements IndicatorDrawable.SizeProvider {
    INSTANCE;

    @Override
    public int width(View tab, Rect bounds) {
        return Math.min(bounds.width(), tab.getWidth());
    }
}
