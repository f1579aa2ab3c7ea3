/*
 * Records which news items were seen on screen and reports them in batches. trackView keeps the
 * view-to-news link in a weak map and hands the view to a ViewImpressionTracker, whose callback is
 * a NewsImpressionListener bound to this object. flushImpressions turns the time entries in
 * pendingTimes into per-log_meta docid sets, per-docid times and wrappers. It sends them through
 * reportImpressions with the source page and action source from config, then clears pendingTimes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.renteto.data.News;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class NewsImpressionTracker {
    public final WeakHashMap<View, News> viewToNews = new WeakHashMap<>();
    public final HashMap<Object, Long> pendingTimes = new HashMap<>();
    public final ViewImpressionTracker viewImpressionTracker;
    public long firstImpressionTime = 0L;

    public ImpressionConfig config;

    public NewsImpressionTracker(Context context) {
        // The context must be an Activity; otherwise the cast throws ClassCastException.
        viewImpressionTracker = new ViewImpressionTracker((Activity) context);
        viewImpressionTracker.callback = new NewsImpressionListener(this);
    }

    public void trackView(View view, News news) {
        // firstImpressionTime is set once, on the first tracked view, and later calls keep that
        // value.
        if (firstImpressionTime == 0L) {
            firstImpressionTime = System.currentTimeMillis();
        }
        viewToNews.put(view, news);
        viewImpressionTracker.trackView(view, 10);
    }

    public final void addToMultiMap(HashMap<String, Set<String>> multiMap, String obj, String str) {
        if (multiMap.containsKey(obj)) {
            Set<String> list = multiMap.get(obj);
            list.add(str);
            multiMap.put(obj, list);
        } else {
            Set<String> values = new HashSet<>();
            values.add(str);
            multiMap.put(obj, values);
        }
    }

    public final void flushImpressions() {
        HashMap<String, Set<String>> logMetaToDocIds = new HashMap<>();
        HashMap<String, Long> impressionTimes = new HashMap<>();
        HashMap<String, Set<String>> listViewIds = new HashMap<>();
        HashMap<String, ImpressionNewsWrapper> idToNewsMapping = new HashMap<>();
        // Keys that are not News are skipped but still cleared below. Docids are grouped by
        // log_meta, so two News with the same log_meta and docids a and b give {log_meta: [a, b]}.
        for (Object key : pendingTimes.keySet()) {
            long time = pendingTimes.get(key);
            if (key instanceof News) {
                News news = (News) key;
                addToMultiMap(logMetaToDocIds, news.log_meta, news.docid);
                impressionTimes.put(news.docid, time);
                idToNewsMapping.put(news.docid, new ImpressionNewsWrapper(news));
            }
        }
        ParticleAppUtils.reportImpressions(logMetaToDocIds, listViewIds, impressionTimes, null, config == null ? null : config.sourcePage, 0, "scroll", idToNewsMapping, config == null ? null : config.actionSource);
        pendingTimes.clear();
    }
}
