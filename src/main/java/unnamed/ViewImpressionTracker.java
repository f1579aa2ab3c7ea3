package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches views for being on screen. Whenever the activity's views are drawn, a check follows
 * within 100 ms and tells the callback which tracked views show at least their minimum percentage
 * of area and which do not.
 */
public class ViewImpressionTracker {
    public interface Callback {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    public Callback callback;
    /** Each tracked view with the percentage of its area that must show. */
    public final Map<View, Integer> trackedViews = new WeakHashMap<>();
    /** When each tracked view now on screen came into view. */
    public final HashMap<View, Long> viewTimes = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Rect visibleRect = new Rect();
    public boolean checkScheduled;

    public ViewImpressionTracker(Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
            scheduleCheck();
            return true;
        });
    }

    public void trackView(View view, int minPercentVisible) {
        trackedViews.put(view, minPercentVisible);
        scheduleCheck();
    }

    public void scheduleCheck() {
        if (!checkScheduled) {
            checkScheduled = true;
            handler.postDelayed(this::checkVisibility, 100);
        }
    }

    public void checkVisibility() {
        checkScheduled = false;
        List<View> visible = new ArrayList<>();
        List<View> invisible = new ArrayList<>();
        for (Map.Entry<View, Integer> entry : trackedViews.entrySet()) {
            (isVisible(entry.getKey(), entry.getValue()) ? visible : invisible).add(entry.getKey());
        }
        long now = System.currentTimeMillis();
        for (View view : visible) {
            if (!viewTimes.containsKey(view)) {
                viewTimes.put(view, now);
            }
        }
        viewTimes.keySet().removeAll(invisible);
        if (callback != null) {
            callback.onVisibilityChanged(visible, invisible);
        }
    }

    public Map<View, Long> getViewTimes() {
        return viewTimes;
    }

    public boolean isVisible(View view, int minPercentVisible) {
        if (view.getParent() == null || !view.isShown() || !view.getGlobalVisibleRect(visibleRect)) {
            return false;
        }
        long visibleArea = (long) visibleRect.width() * visibleRect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        return totalArea > 0 && visibleArea * 100 >= minPercentVisible * totalArea;
    }
}
