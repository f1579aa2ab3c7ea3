package unnamed;

import java.io.File;

/**
 * Clears the cache and deletes the file, then refreshes the settings list.
 */
public final class CacheClearTask implements Runnable {
    public final ys cache;
    public final File file;
    public final SettingsFragment service;

    public CacheClearTask(SettingsFragment settingsFragment, ys cache, File file) {
        this.service = settingsFragment;
        this.cache = cache;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsFragment settingsFragment = this.service;
        ys cache = this.cache;
        File file = this.file;
        // When e30.g() is false it throws before anything is cleared. The message says a
        // background thread is needed.
        if (e30.g()) {
            cache.f.g_2.a().clear();
            ParticleAppUtils.deleteRecursively(file);
            // Posted to the view, so the refresh runs on the UI thread after the deletion.
            settingsFragment.recyclerView.post(new SettingsRefreshTask(settingsFragment));
            return;
        }

        throw new IllegalArgumentException("You must call this method on a background thread");
    }
}
