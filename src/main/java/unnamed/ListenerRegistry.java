package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide list of progress listeners (the home screen's badge); notifyProgress tells each of
 * them the new count. Callers change the list while holding the registry's lock.
 */
public class ListenerRegistry {
    public static class Holder {
        public static final ListenerRegistry instance = new ListenerRegistry();
    }

    public final List<ProgressListener> listeners = new ArrayList<>();

    public synchronized void notifyProgress(int count) {
        for (ProgressListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(count);
        }
    }
}
