/*
 * Runnable that hands one event to the handler stored as a map entry's key. The key must be an
 * EventHandler or the cast throws ClassCastException.
 */
package unnamed;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import java.util.Map;

public final class EntryDispatchTask implements Runnable {
    public final Map.Entry entry;
    public final Event event;

    public EntryDispatchTask(Map.Entry entry, Event event) {
        this.entry = entry;
        this.event = event;
    }

    @Override
    public void run() {
        ((EventHandler) this.entry.getKey()).handle(this.event);
    }
}
