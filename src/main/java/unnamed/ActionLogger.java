package unnamed;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's action log. Every event becomes one line of the offline report log
 * (OfflineReportLogger); the lines are uploaded to the log api when the log file is rotated, and
 * at once after a "flush" event. All log work runs in order on one background thread. Events that
 * the server lists in block_events are not logged.
 */
public final class ActionLogger {
    public static final ExecutorService logThread = Executors.newSingleThreadExecutor(
            runnable -> new Thread(runnable, "action-log"));

    private ActionLogger() {
    }

    /** Runs task on the log thread. */
    public static void execute(Runnable task) {
        logThread.execute(task);
    }

    public static void log(AnalyticsEvent event, JSONObject params) {
        log(event.eventName, params, false);
    }

    /**
     * Logs eventName with params (null for none); flushNow uploads the log right after, as a
     * "flush" event does.
     */
    public static void log(String eventName, JSONObject params, boolean flushNow) {
        if (AppSettingsManager.getInstance().getBlockEvents().contains(eventName)) {
            return;
        }
        execute(new LogWriteTask(OfflineReportLogger.getInstance(), new BucketStore(eventName, params)));
        if (flushNow && !"flush".equals(eventName)) {
            log("flush", null, false);
        }
    }

    /** Logs a tracking event with its properties; reportNow uploads the log at once. */
    public static void track(TrackingEvent event, JsonObject params, boolean reportNow) {
        logEvent(event.eventName, params, reportNow);
    }

    public static void logEvent(String eventName, JsonObject params, boolean flushNow) {
        JSONObject json = null;
        if (params != null) {
            try {
                json = new JSONObject(params.toString());
            } catch (JSONException ignored) {
            }
        }
        log(eventName, json, flushNow);
    }
}
