// Stand-in for the analytics SDK's client. No analytics service is part of this build: the client
// is never initialised, so it queues and uploads nothing.
package unnamed;

public class AnalyticsClient {
    public final WorkerThread logThread = new WorkerThread("analytics-log");
    public boolean initialized = false;

    /**
     * Whether the client may run method; false until the client is initialised.
     */
    public boolean checkInitialized(String method) {
        return initialized;
    }

    /**
     * Sends the queued events; this client never queues any.
     */
    public void uploadEvents() {
    }
}
