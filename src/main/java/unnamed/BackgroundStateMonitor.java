package unnamed;

/**
 * Watches whether the app is in the background.
 */
public final class BackgroundStateMonitor {
    /**
     * Told each time the background state changes.
     */
    public interface Listener {
        void onStateChanged(boolean inBackground);
    }

    private BackgroundStateMonitor() {
    }
}
