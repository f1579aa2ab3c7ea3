package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * The tracking events that screens have announced they report, with how many times each was
 * announced in this process.
 */
public final class EventRegistry {
    public static final Map<TrackingEvent, Integer> registered = new EnumMap<>(TrackingEvent.class);

    private EventRegistry() {
    }

    public static synchronized void register(TrackingEvent event) {
        Integer count = registered.get(event);
        registered.put(event, count == null ? 1 : count + 1);
    }
}
