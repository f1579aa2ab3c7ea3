package unnamed;

/**
 * Runs on the UI thread once the cache is cleared: hides the loading dialog and redraws the rows,
 * so the cache size is read again.
 */
public final class SettingsRefreshTask implements Runnable {
    public final SettingsFragment fragment;

    public SettingsRefreshTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.notifyListener(false);
        fragment.adapter.notifyDataSetChanged();
    }
}
