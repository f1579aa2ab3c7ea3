package unnamed;

import com.renteto.ad.AdManager;
import com.renteto.ad.AdManagerListener;

/** Adds a listener to the ad manager on the UI thread. */
public final class AddListenerTask implements Runnable {
    private final AdManager manager;
    private final AdManagerListener listener;

    public AddListenerTask(AdManager manager, AdManagerListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.listeners.add(listener);
    }
}
