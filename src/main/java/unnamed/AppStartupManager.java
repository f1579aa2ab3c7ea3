/*
 * Builds a DataManager from the app container after calling its checkDeleted, starts with enabled
 * false, registers the application context with AppLifecycle, and adds a StartupListener for this
 * manager to AppLifecycle's shared observers.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class AppStartupManager {
    public final DataManager dataManager;

    public volatile boolean enabled;

    public AppStartupManager(AppContainer app) {
        app.checkDeleted();
        Context context = app.context;
        DataManager dataManager = new DataManager(app);
        this.enabled = false;
        this.dataManager = dataManager;
        AppLifecycle.register((Application) context.getApplicationContext());
        AppLifecycle.observers.add(new StartupListener(this));
    }
}
