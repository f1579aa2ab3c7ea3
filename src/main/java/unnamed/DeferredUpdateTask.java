package unnamed;

/**
 * Posted once a feed load has been shown: ends the refresh indicator that the load started.
 */
public final class DeferredUpdateTask implements Runnable {
    public final ChannelNewsFragment fragment;

    public DeferredUpdateTask(ChannelNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setRefreshing(false);
    }
}
