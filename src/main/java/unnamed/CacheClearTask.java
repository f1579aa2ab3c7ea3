/*
 * Clears Glide's disk cache and deletes the given file tree, then posts a SettingsRefreshTask
 * through the settings fragment's recycler view so the refresh runs on the main thread.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.io.File;

public final class CacheClearTask implements Runnable {
    public final Glide cache;
    public final File file;
    public final SettingsFragment service;

    public CacheClearTask(SettingsFragment settingsFragment, Glide cache, File file) {
        this.service = settingsFragment;
        this.cache = cache;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SettingsFragment settingsFragment = this.service;
        Glide cache = this.cache;
        File file = this.file;
        // When Util.isOnBackgroundThread() is false it throws before anything is cleared. The message says a
        // background thread is needed.
        if (Util.isOnBackgroundThread()) {
            cache.clearDiskCache();
            ParticleAppUtils.deleteRecursively(file);
            // The refresh is posted only after both deletions have returned.
            settingsFragment.recyclerView.post(new SettingsRefreshTask(settingsFragment));
            return;
        }

        throw new IllegalArgumentException("You must call this method on a background thread");
    }
}
