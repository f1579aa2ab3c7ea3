// Stand-in for the analytics SDK's access to its default client instance.
package unnamed;

public final class AnalyticsClientProvider {
    private static final AnalyticsClient client = new AnalyticsClient();

    private AnalyticsClientProvider() {
    }

    public static AnalyticsClient getClient() {
        return client;
    }
}
