/*
 * Turns each visible view into a list position through the adapter's viewPositions map and stores
 * the first time each news item was seen in the adapter's impressionTimes map. Invisible views are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.renteto.data.ListViewItemData;
import com.renteto.data.News;

import java.util.List;

/**
 * Notes the time each news item of a feed was first seen on screen, for the feed's impression
 * report.
 */
public class ImpressionListener implements ViewImpressionTracker.Callback {
    public final NewsFeedAdapter adapter;

    public ImpressionListener(NewsFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
        for (View view : visibleViews) {
            Integer position = adapter.viewPositions.get(view);
            // Skips views with no recorded position and positions outside items; for example,
            // position 5 in a 3-item list is passed over rather than throwing.
            if (position == null || position < 0 || position >= adapter.items.size()) {
                continue;
            }
            ListViewItemData item = adapter.items.get(position);
            News news = item == null ? null : item.getNews();
            // Only the first sighting is stored, and later visibility of the same news keeps the
            // earlier time.
            if (news != null && !adapter.impressionTimes.containsKey(news)) {
                adapter.impressionTimes.put(news, System.currentTimeMillis());
            }
        }
    }
}
