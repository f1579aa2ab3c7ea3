package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Logs analytics events through the connector it is given.
 */
public final class AnalyticsLogger {
    private final AnalyticsConnector connector;

    public AnalyticsLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }

    /** Logs the event name with its parameters, under origin (e.g. "auto"). */
    public final void logEvent(String origin, String name, Bundle params) {
        connector.logEvent(origin, name, params);
    }
}
