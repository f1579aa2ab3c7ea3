/*
 * Runnable that completes session setup for a fragment with an api key. It initializes the session
 * at the stored timestamp, clears initializing, flushes events if a flush is pending, then saves
 * device and user ids, the opt-out flag, the session id and the last event time.
 */
package unnamed;

public class SessionUpdateTask implements Runnable {
    public final ArticleListFragment session;
    public final long timestamp;

    public SessionUpdateTask(ArticleListFragment articleListFragment, long j) {
        this.session = articleListFragment;
        this.timestamp = j;
    }

    @Override
    public void run() {
        // An empty api key skips all steps, including the saves below.
        if (SessionHelper.isEmpty(this.session.apiKey)) {
            return;
        }
        this.session.initializeSession(this.timestamp);
        this.session.initializing = false;
        if (this.session.flushPending) {
            this.session.flushEvents(false);
        }
        this.session.storage.putString("device_id", this.session.deviceId);
        this.session.storage.putString("user_id", this.session.userId);
        // The opt-out flag is stored as a long, 1 for true and 0 for false.
        this.session.storage.putLong("opt_out", this.session.optOut ? 1L : 0L);
        this.session.storage.putLong("previous_session_id", this.session.sessionId);
        this.session.storage.putLong("last_event_time", this.session.lastEventTime);
    }
}
