/*
 * Logs one analytics event locally and, when asked, uploads it at once. run records the event name
 * and extras in a new BucketStore and hands that store with the OfflineReportLogger instance to
 * ReportExecutor. Only when reportNow is true and extras is non-null does it build an upload node.
 * That node gets app, device, locale, session and experiment fields and goes out through
 * LogUploader.
 */
package unnamed;

import android.os.Build;

import java.util.List;
import java.util.Objects;

public final class AnalyticsReportTask implements Runnable {

    public final TrackingEvent event;
    public final JsonNode extras;
    /**
     * When false, run only records the event locally and skips the upload.
     */
    public final boolean reportNow;

    public AnalyticsReportTask(TrackingEvent event,
                        JsonNode extras,
                        boolean reportNow) {
        this.event = event;
        this.extras = extras;
        this.reportNow = reportNow;
    }

    @Override
    public final void run() {
        BucketStore store = new BucketStore();
        // A null extras is recorded as an empty JsonNode, but it still blocks the upload further
        // down.
        store.record(event.eventName, extras != null ? extras : new JsonNode());
        OfflineReportLogger logger = OfflineReportLogger.getInstance();
        // Throws NullPointerException if no logger instance exists, before any upload is
        // attempted.
        Objects.requireNonNull(logger);
        ReportExecutor.execute(new ReportLogTask(logger, store));

        if ( !reportNow || extras == null) {
            return;
        }

        try {
            // The upload works on a node parsed from the text of extras, then gets the fields
            // below added to it.
            JsonNode node = ListUtils.parseJson(extras.toString())
                    .asObject();
            node.addString("subType", event.eventName);
            node.addString("appid", "sample_app_lite");
            node.addString("usedInDays", String.valueOf(AppSettingsManager.getInstance()
                    .getConfigStore().usedInDays));
            node.addString("adid", OfflineReportLogger.getInstance().lastReportName);
            node.addString("uuid", OfflineReportLogger.getInstance().reportName);
            node.addString("installId", OfflineReportLogger.getInstance().reportTag);
            node.addString("platform", "1");
            node.addString("deviceVersion", String.valueOf(Build.VERSION.SDK_INT));
            node.addString("deviceName", Build.MODEL);
            node.addString("brand", Build.BRAND);
            node.addString("deviceType", DimenUtils.isTablet() ? "Pad" : "Phone");
            node.addNumber("nb_session_id", store.sessionId);
            node.addString("countries", LocaleManager.getInstance().getCountry());
            node.addString("languages", LocaleManager.getInstance().getLanguage());
            // push_launch is added only while a pending tag is set.
            if (AppSettingsManager.getInstance().pendingTag != null) {
                node.addString("push_launch", AppSettingsManager
                        .getInstance().pendingTag);
            }
            node.addString("date", store.date);

            List pairs = AppSettingsManager
                    .getInstance().getExperimentPairs();
            if ( pairs != null && !pairs.isEmpty()) {
                final JsonNodeArray exps = new JsonNodeArray();
                // Each element is cast to String, so a non-String element throws
                // ClassCastException, which the JsonException handler does not catch.
                for (Object obj : pairs) {
                    exps.add((String) obj);
                }
                node.members.put("exps", exps);
            }

            String payload = node.toString();
            LogUploader uploader = new LogUploader(null);
            uploader.payload = payload;
            uploader.send();
        } catch (JsonException e) {
            e.printStackTrace();
        }
    }
}
