/*
 * Checks how EllipsizeLayout caps the max width of a single-line, end-ellipsized TextView when its
 * row overflows. Each test builds a row of that text (at least 250 px wide) plus a fixed-width
 * view, measures the layout at an exact width, and reads back the text's max width.
 */
package com.renteto.ui.widgets.linearlayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lite.newsbreak.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EllipsizeLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The title's 250 px minimum plus fixedWidth decides whether the row overflows; the weight
     * goes only on the badge, so a test can choose whether the row has a weighted child.
     */
    private TextView addRow(EllipsizeLayout layout, int fixedWidth, float weight) {
        TextView title = new TextView(context);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(context.getString(R.string.app_name));
        title.setMinWidth(250);
        layout.addView(title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View badge = new View(context);
        badge.setMinimumWidth(fixedWidth);
        layout.addView(badge, new LinearLayout.LayoutParams(fixedWidth, 10, weight));
        return title;
    }

    /**
     * The width is EXACTLY, so the layout must fit the row into it; the height of at most 100 only
     * gives the measure a bound.
     */
    private static void measure(View view, int width) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
    }

    @Test
    public void capsTheEllipsizingTextSoThatTheRowFitsItsWidth() {
        EllipsizeLayout layout = new EllipsizeLayout(context);
        TextView title = addRow(layout, 120, 0);

        measure(layout, 300);

        // 250 + 120 = 370 px of children in 300 px: the text gives up the 70 px overflow
        assertEquals(180, title.getMaxWidth());
    }

    @Test
    public void aWeightedChildLeavesTheTextUncapped() {
        EllipsizeLayout layout = new EllipsizeLayout(context);
        TextView title = addRow(layout, 120, 1);

        measure(layout, 300);

        // getMaxWidth gives Integer.MAX_VALUE when no cap is set, so a weighted badge must make
        // the layout leave the text unbounded.
        assertEquals(Integer.MAX_VALUE, title.getMaxWidth());
    }
}
