package unnamed;

import android.view.View;

import java.util.List;

/**
 * The mark under the current tab of a CommonNavigator; it follows the pager between tabs.
 */
public interface IndicatorView {
    void setTabs(List<View> tabs);

    void onPageScrolled(int position, float positionOffset);
}
