/*
 * Lays out a centred single-line title and a 16dp red oval badge pinned to the top end corner,
 * inside a frame padded on both sides. CommonNavigator calls onSelected and onDeselected through
 * TabTitleView, and these only recolour the title. Both colours start at 0, which is transparent,
 * so they must be set before the first selection change.
 */
package com.renteto.ui.widgets.nbtablayout.common.titles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.TabTitleView;

/**
 * A tab title with a small count badge at its top right corner. The title takes the selected
 * colour while its tab is current and the normal colour otherwise.
 */
public class SimplePagerTitleGroupView extends FrameLayout implements TabTitleView {
    public final TextView titleView;
    public final TextView tipsView;
    public int normalColor;
    public int selectedColor;

    public SimplePagerTitleGroupView(Context context, int horizontalPadding) {
        super(context);
        // This padding widens the tab, and the line indicator's wrap-content mode subtracts it
        // again.
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tipsView = new TextView(context);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tipsView.setTextColor(Color.WHITE);
        tipsView.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Color.RED);
        tipsView.setBackground(badge);
        tipsView.setVisibility(View.GONE);
        // Converts 16dp to pixels for the screen density; for example, density 2 gives 32px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        addView(tipsView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Setting a colour does not repaint the title; the new colour shows at the next selection
     * change.
     */
    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    /** A number of 0 or less hides the badge. */
    public void setTipsNumber(int number) {
        if (number > 0) {
            tipsView.setText(String.valueOf(number));
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelected() {
        titleView.setTextColor(selectedColor);
    }

    @Override
    public void onDeselected() {
        titleView.setTextColor(normalColor);
    }
}
