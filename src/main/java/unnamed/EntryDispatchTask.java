package unnamed;

import java.util.Map;

public final class EntryDispatchTask implements Runnable {
    public final Map.Entry entry;
    public final DispatchEvent event;

    public EntryDispatchTask(Map.Entry entry, DispatchEvent event) {
        this.entry = entry;
        this.event = event;
    }

    @Override
    public void run() {
        ((DispatchListener) this.entry.getKey()).onEvent(this.event);
    }
}
