/*
 * Sends client-side error events to analytics under origin "auto" and name "_err", and rejects any
 * call that names a source.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class ClientEventListener implements EventListener {
    public final AnalyticsLogger analytics;

    @Override
    public final void onEvent(String source, String name, Bundle bundle) {
        // TextUtils.isEmpty treats null like "", so only a null or empty source reaches the
        // logging call; any other source throws.
        if (!TextUtils.isEmpty(source)) {
            throw new IllegalStateException("Unexpected call on client side");
        }

        this.analytics.logEvent("auto", "_err", bundle);
    }

    public ClientEventListener(AnalyticsLogger analyticsLogger) {
        this.analytics = analyticsLogger;
    }
}
