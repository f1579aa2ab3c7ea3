package unnamed;

import com.renteto.data.channel.Channel;

/**
 * The extra refresh of a channel shortly after it was selected, made only if it is still shown.
 * Its time is recorded for FetchThrottle.shouldFetch(5).
 */
public final class DelayedChannelRefresh implements Runnable {
    public final HomeChannelFragment fragment;
    public final Channel channel;

    public DelayedChannelRefresh(HomeChannelFragment fragment, Channel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public void run() {
        if (channel.id.equals(fragment.getCurrentChannelId())) {
            FetchThrottle.expire(5);
            fragment.refreshCurrentFeed(false, false, 10);
        }
    }
}
