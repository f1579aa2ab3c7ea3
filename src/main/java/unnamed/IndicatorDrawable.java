/*
 * Draws a tinted drawable as a tab indicator over a RecyclerView of tabs, with scroll progress
 * coming from a ViewPager2. The decoration must be added to the tab RecyclerView and pageCallback
 * registered on the pager. recyclerView must also be set, or scrolls cause no redraw. The callback
 * writes the shared position field and invalidates the list, and draw reads position to place the
 * drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Draws the indicator under the tab of the pager's current page. While the pager is dragged it
 * slides between the two tabs in step with the drag.
 */
public class IndicatorDrawable {
    /** Width of the indicator under a tab. */
    public interface SizeProvider {
        int width(View tab, Rect bounds);
    }

    /** Colour of the indicator. */
    public interface ColorProvider {
        int color(Context context);
    }

    public final Drawable drawable;
    public final Rect bounds;
    public final SizeProvider sizeProvider;
    public final ColorProvider colorProvider;
    public RecyclerView recyclerView;
    /** The current page plus the part of the way to the next one. */
    public float position = 0f;

    public final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            draw(canvas, parent);
        }
    };

    public final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int page, float offset, int offsetPixels) {
            // For example, page 2 with offset 0.25 stores 2.25, and draw splits this back into
            // page 2 and fraction 0.25.
            position = page + offset;
            if (recyclerView != null) {
                recyclerView.invalidate();
            }
        }
    };

    public IndicatorDrawable(Drawable drawable, Rect bounds, SizeProvider sizeProvider, ColorProvider colorProvider) {
        this.drawable = drawable;
        this.bounds = bounds;
        this.sizeProvider = sizeProvider;
        this.colorProvider = colorProvider;
    }

    public void draw(Canvas canvas, RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int page = (int) position;
        View tab = manager == null ? null : manager.findViewByPosition(page);
        // Nothing is drawn when the current tab has no view in the layout.
        if (tab == null) {
            return;
        }
        float fraction = position - page;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        float width = sizeProvider.width(tab, bounds);
        View next = fraction > 0 ? manager.findViewByPosition(page + 1) : null;
        if (next != null) {
            // Centre and width move linearly toward the next tab. With centres 100 and 300 and
            // fraction 0.25, the centre becomes 100 + 200 × 0.25 = 150.
            center += ((next.getLeft() + next.getRight()) / 2f - center) * fraction;
            width += (sizeProvider.width(next, bounds) - width) * fraction;
        }
        int left = Math.round(center - width / 2);
        // The indicator sits on the tab's bottom edge and takes its height from bounds. Its width
        // comes only through the size provider.
        drawable.setBounds(left, tab.getBottom() - bounds.height(), left + Math.round(width), tab.getBottom());
        drawable.setTint(colorProvider.color(parent.getContext()));
        drawable.draw(canvas);
    }
}
