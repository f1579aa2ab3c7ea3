package unnamed;

import com.renteto.ad.AdManager;
import com.renteto.ad.AdManagerListener;

/** Removes a listener from the ad manager on the UI thread. */
public final class RemoveListenerTask implements Runnable {
    private final AdManager manager;
    private final AdManagerListener listener;

    public RemoveListenerTask(AdManager manager, AdManagerListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.listeners.remove(listener);
    }
}
