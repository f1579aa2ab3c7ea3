/*
 * Builds a horizontal, scrollable row of tab views from a PagerAdapterBase and layers an optional
 * indicator over the row. The adapter's data-set observer triggers rebuild, which recreates every
 * tab and the indicator, clamps the selected index and reapplies the selection. Pager callbacks
 * then move the indicator and, on selection, recolour the tabs and scroll the row. Views nest as
 * this frame, then scrollView, then content, which holds titleContainer with the indicator above
 * it.
 */
package com.renteto.ui.widgets.nbtablayout.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndicatorView;
import unnamed.PagerAdapterBase;
import unnamed.TabTitleView;

/**
 * A scrolling row of tab titles built by a PagerAdapterBase, with its indicator drawn over them.
 * The row is rebuilt whenever the adapter's data set changes.
 */
public class CommonNavigator extends FrameLayout {
    public PagerAdapterBase adapter;
    public final HorizontalScrollView scrollView;
    public final FrameLayout content;
    public final LinearLayout titleContainer;
    public IndicatorView indicator;
    /**
     * Mirrors titleContainer's children in adapter order; the indicator and updateSelection both
     * index into it.
     */
    public final List<View> tabs = new ArrayList<>();
    /**
     * Kept across rebuilds and clamped there when the adapter shrinks.
     */
    public int selectedIndex = 0;

    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Fill-viewport lets content stretch to the visible width when the tabs are narrower than
        // the view.
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The titles and the indicator share this frame's origin, so the tabs' getLeft and
        // getRight values serve the indicator as drawing coordinates.
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapterBase adapter) {
        if (this.adapter == adapter) {
            return;
        }
        // Unregistering from the old adapter first stops its later data changes from rebuilding
        // this row.
        if (this.adapter != null) {
            this.adapter.dataSetObservable.unregisterObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.dataSetObservable.registerObserver(observer);
        }
        // Also runs for a null adapter, which empties the row.
        rebuild();
    }

    public void setLeftPadding(int padding) {
        titleContainer.setPadding(padding, titleContainer.getPaddingTop(), titleContainer.getPaddingRight(), titleContainer.getPaddingBottom());
    }

    public void setRightPadding(int padding) {
        titleContainer.setPadding(titleContainer.getPaddingLeft(), titleContainer.getPaddingTop(), padding, titleContainer.getPaddingBottom());
    }

    public void rebuild() {
        titleContainer.removeAllViews();
        tabs.clear();
        if (indicator != null) {
            // The old indicator goes before the adapter check, so a null adapter leaves neither
            // tabs nor an indicator.
            content.removeView((View) indicator);
            indicator = null;
        }
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = (View) adapter.createTabView(context, i);
            titleContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabs.add(tab);
        }
        indicator = adapter.createIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator.setTabs(tabs);
        }
        // Example: with selected index 4 and a new count of 3, the index becomes 2; a count of 0
        // gives 0.
        if (selectedIndex >= count) {
            selectedIndex = Math.max(0, count - 1);
        }
        updateSelection();
        if (indicator != null) {
            // A rebuild has no scroll in progress, so the indicator is placed on the selected tab
            // with a zero offset.
            indicator.onPageScrolled(selectedIndex, 0f);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
        updateSelection();
        if (indicator != null) {
            indicator.onPageScrolled(position, 0f);
        }
        // The guard keeps an out-of-range pager position from touching tabs, although
        // selectedIndex has already taken that value.
        if (position >= 0 && position < tabs.size()) {
            View tab = tabs.get(position);
            // Brings the current tab to the middle of the row where the row is wider than the view.
            scrollView.smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - scrollView.getWidth() / 2, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void updateSelection() {
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            // Only views that implement TabTitleView are told about selection; other adapter views
            // keep their look.
            if (tab instanceof TabTitleView) {
                if (i == selectedIndex) {
                    ((TabTitleView) tab).onSelected();
                } else {
                    ((TabTitleView) tab).onDeselected();
                }
            }
        }
    }
}
