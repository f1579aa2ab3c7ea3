package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the user's channel setup in step with the server: fetches the user's buckets and configs
 * (which decide the channels shown) and tells the registered listeners when channels or the login
 * state behind them change.
 */
public class ChannelRegistry {
    private static final ChannelRegistry instance = new ChannelRegistry();

    public final List<SessionListener> listeners = new CopyOnWriteArrayList<>();
    public boolean fetching = false;

    public interface SessionListener {
        void onLoginStateChanged(boolean login, boolean updateServer);
    }

    public static ChannelRegistry getInstance() {
        return instance;
    }

    /** Requests the user's buckets and configs, unless a request is running and force is false. */
    public void fetchChannels(boolean force) {
        if (fetching && !force) {
            return;
        }
        fetching = true;
        AbTestConfigRequest request = new AbTestConfigRequest(task -> {
            fetching = false;
            // The request has applied the new buckets and configs by the time it reports back.
            if (task.status != null && task.status.isOk()) {
                refreshChannels(true, false);
            }
        });
        request.dispatch();
    }

    public void refreshChannels(boolean login, boolean updateServer) {
        for (SessionListener listener : listeners) {
            listener.onLoginStateChanged(login, updateServer);
        }
    }

    /** Drops the cached channels, e.g. after logout, and tells the listeners. */
    public void reset(boolean updateServer) {
        ChannelManager.INSTANCE.clearChannels();
        refreshChannels(false, updateServer);
    }
}
