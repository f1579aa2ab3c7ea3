package unnamed;

import java.util.Set;

/**
 * A multiplexed stream connection as its push-cancel task sees it: the push observer, the frame
 * writer and the ids of the push requests still open.
 */
public abstract class StreamConnection {
    public Object pushObserver;
    public StreamFrameWriter writer;
    public Set<Integer> currentPushRequests;
}
