/*
 * Starts a cache clear from the settings screen. It reads the Glide instance and the activity's
 * cache directory on the calling thread, then signals the fragment's listener with true. It then
 * hands both to a CacheClearTask on a new thread.
 */
package unnamed;

import com.bumptech.glide.Glide;

import java.io.File;

public final class CacheClearRunnable implements Runnable {

    public final SettingsFragment settingsFragment;

    public CacheClearRunnable(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void run() {
        SettingsFragment settingsFragment = this.settingsFragment;
        String TAG = SettingsFragment.TAG;
        final Glide manager = Glide.get(settingsFragment.getActivity());
        final File cacheDir = settingsFragment.getActivity()
                .getCacheDir();
        settingsFragment.notifyListener(true);
        new Thread(new CacheClearTask(settingsFragment, manager, cacheDir)).start();
    }
}
