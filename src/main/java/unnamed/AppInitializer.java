/*
 * During setup, registers the shared AppForegroundTracker's lifecycle callbacks on the Application
 * and adds DefaultForegroundListener.INSTANCE to the tracker's foreground listeners.
 */
package unnamed;

import android.app.Application;

public class AppInitializer extends EmptySplitCallbacks {

    @Override
    public void setup(Application app, boolean paramBoolean) {
        final AppForegroundTracker tracker = AppForegroundTracker.Holder.INSTANCE;
        app.registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
        DefaultForegroundListener tracker1 = DefaultForegroundListener.INSTANCE;
        tracker.foregroundListeners.add(tracker1);
    }
}
