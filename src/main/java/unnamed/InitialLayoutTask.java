package unnamed;

/**
 * Posted when the feed's view is first laid out: loads the first page from the server. Any cached
 * page has already been shown by the feed source.
 */
public final class InitialLayoutTask implements Runnable {
    public final ChannelNewsFragment fragment;

    public InitialLayoutTask(ChannelNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPageData(false, false, 0);
    }
}
