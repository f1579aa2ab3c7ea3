/*
 * Forwards an analytics event to the holder's service only if its name is in the holder's set of
 * event names. The name is sanitized first and sent in a Bundle under the "events" key with code
 * 2.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class AnalyticsEventListener2 implements AnalyticsListener {

    public final EventHolder holder;

    @Override
    public final void onEvent(String origin, String name, Bundle extra, long timestamp) {
        // Names not registered in holder.eventNames are dropped here, so nothing reaches the
        // service for them.
        if (!this.holder.eventNames.contains(name)) {
            return;
        }

        Bundle bundle = new Bundle();
        Set<String> knownEvents = AnalyticsEvents.NAMES;
        String sanitized = EventSanitizer.sanitize(name, EventNames.INVALID_CHARS, EventNames.REGEX_PUNCTUATION);
        // If sanitizing gives null, the raw event name is sent instead.
        if (sanitized == null) {
            sanitized = name;
        }

        bundle.putString("events", sanitized);
        ((EventService)this.holder.service).sendEvent(2, bundle);
    }


    public AnalyticsEventListener2(EventHolder holder) {
        this.holder = holder;
    }
}
