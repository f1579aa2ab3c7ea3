// Stand-in for the analytics SDK's task that uploads the client's queued events.
package unnamed;

public final class UploadEventsRunnable implements Runnable {
    public final AnalyticsClient client;

    public UploadEventsRunnable(AnalyticsClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.uploadEvents();
    }
}
