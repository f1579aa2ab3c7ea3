/*
 * Supplies a tab strip with one tab per entry in titles. Each tab is a 14sp title that is gray
 * when idle and black when selected, and it sits over a 2dp red line indicator in wrap-content
 * mode. A tap on a tab is passed on as its index through the inherited listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.renteto.ui.widgets.nbtablayout.common.indicators.LinePagerIndicator;
import com.renteto.ui.widgets.nbtablayout.common.titles.SimplePagerTitleGroupView;

import java.util.List;

/**
 * Tabs for the sub categories of a channel; a tap reports the tab's index to the listener.
 */
public class SubCateTabAdapter extends PagerAdapterBase {
    public List<String> titles;

    @Override
    public int getCount() {
        // A null or empty titles list counts as zero tabs rather than throwing.
        return ListUtils.isEmpty(titles) ? 0 : titles.size();
    }

    @Override
    public IndicatorView createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setLineHeight(DimenUtils.dpToPx(2));
        indicator.setColors(Color.parseColor("#E53935"));
        return indicator;
    }

    @Override
    public TabTitleView createTabView(Context context, final int index) {
        // The 12dp given to the view here is converted to pixels for the current screen density.
        SimplePagerTitleGroupView view = new SimplePagerTitleGroupView(context, DimenUtils.dpToPx(12));
        view.getTitleView().setText(titles.get(index));
        view.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setNormalColor(Color.GRAY);
        view.setSelectedColor(Color.BLACK);
        // Each tab's listener keeps its own final index, so a tap on the third tab reports 2. The
        // listener field is read at tap time, so one set after the tabs were built still receives
        // taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPageChanged(index);
                }
            }
        });
        return view;
    }
}
