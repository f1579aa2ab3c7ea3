/*
 * Impression-tracker callback that writes, into the tracker's pendingTimes, the time each visible
 * view's news was first seen. Views without a news entry, and the invisible list, are ignored.
 */
package unnamed;

import android.view.View;

import com.renteto.data.News;

import java.util.List;

/**
 * Notes the time each tracked news view was first seen on screen.
 */
public class NewsImpressionListener implements ViewImpressionTracker.Callback {
    public final NewsImpressionTracker tracker;

    public NewsImpressionListener(NewsImpressionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews) {
        for (View view : visibleViews) {
            News news = tracker.viewToNews.get(view);
            // Only the first sighting counts; a news item that becomes visible again keeps its
            // earlier time.
            if (news != null && !tracker.pendingTimes.containsKey(news)) {
                tracker.pendingTimes.put(news, System.currentTimeMillis());
            }
        }
    }
}
