package unnamed;

import com.renteto.ParticleApplication;

/**
 * Marks the app as running whenever one of its activities comes to the foreground, and cancels
 * the exit work that is posted 3 seconds after the app went to the background, so a quick return
 * does not count as leaving the app.
 */
public final class DefaultForegroundListener implements AppForegroundTracker.ForegroundListener {
    public static final DefaultForegroundListener INSTANCE = new DefaultForegroundListener();

    private DefaultForegroundListener() {
    }

    @Override
    public void onForegroundChanged(boolean isForeground) {
        if (isForeground) {
            ParticleApplication app = ParticleApplication.instance;
            app.mainHandler.removeCallbacks(app.delayedBackgroundTask);
            app.appRunning = true;
        }
    }
}
