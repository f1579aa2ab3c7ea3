/*
 * Runnable that performs startup work with the stored Context: it loads two preference stores,
 * sets up the app directories, then initializes Firebase and obtains the crash reporter instance.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import com.renteto.ParticleApplication;

public final class AppInitTask implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        Context context = this.context;
        String tag = ParticleApplication.TAG;

        AccountPrefs.get("app_setting_file");

        AccountPrefs.get("hipu");

        AppDirs.init();

        FirebaseApp.initializeApp(context);
        CrashReporter.getInstance();
    }

    public AppInitTask(Context context) {
        this.context = context;
    }
}
