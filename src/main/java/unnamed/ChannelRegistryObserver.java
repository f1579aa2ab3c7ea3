package unnamed;

/** Rebuilds the home pager's channel list when the channel registry reports a change. */
public final class ChannelRegistryObserver implements ChannelRegistry.SessionListener {
    public final ChannelPagerAdapter adapter;

    public ChannelRegistryObserver(ChannelPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoginStateChanged(boolean login, boolean updateServer) {
        adapter.updateChannels(-1, null, null);
    }
}
