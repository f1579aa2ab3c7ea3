package unnamed;

/**
 * Rebuilds the local tabs once the locations have been loaded.
 */
public final class LocationTabsUpdater implements Runnable {
    public final LocalTabFragment fragment;

    public LocationTabsUpdater(LocalTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadChannels();
        fragment.buildTabs();
        fragment.scheduleTabSetup();
    }
}
