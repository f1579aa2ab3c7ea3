package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Statuses of news by doc id (e.g. "Deleted") that lists showing them must apply, and the doc ids
 * viewed in feeds that wait to be reported.
 */
public class NewsStatusRegistry {
    public static final Map<String, String> statuses = new HashMap<>();
    public static final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
    public static final Set<String> viewedDocIds = new LinkedHashSet<>();

    public interface StatusListener {
        void onNewsStatusChanged();
    }

    /** Lets every registered list apply the statuses recorded so far. */
    public static void flush() {
        if (statuses.isEmpty()) {
            return;
        }
        for (StatusListener listener : listeners) {
            listener.onNewsStatusChanged();
        }
    }

    public static void clearStatus() {
        statuses.clear();
    }
}
