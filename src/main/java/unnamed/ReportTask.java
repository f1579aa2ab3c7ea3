/*
 * Turns one batch of ResourceRecords into a single JSON object and logs it with ActionLogger.log
 * under AnalyticsEvent.glideLog. For each of the first five DataSource constants it reports a
 * count and rounded average time. It adds a failure array of url and message pairs and a download
 * summary with averages and an overtime list, plus the network type and operator. A section is
 * left out when no record matches it, and any throwable is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.DataSource;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NetworkStatsTracker.ResourceRecord;

public final class ReportTask implements Runnable {

    /**
     * The batch to report, passed in by NetworkStatsTracker.flush as a copy of its pending list;
     * run only reads it.
     */
    public final List records;

    @Override
    public final void run() {
        try {
            NetworkStatsTracker tracker = NetworkStatsTracker.INSTANCE;
            Collection iterable = records;
            JSONObject object = new JSONObject();
            DataSource[] kinds = DataSource.values();
            List iterator;
            Object proof;
            int index;
            // Only the first five DataSource constants are reported; an enum with fewer would throw
            // ArrayIndexOutOfBoundsException.
            for (index = 0; index < 5; ++index) {
                DataSource kind = kinds[index];
                Collection destination = new ArrayList();

                for (Object element : iterable) {
                    // Kinds are matched by identity against the enum constant, so records whose
                    // kind is a string such as "failure" never count here.
                    if (((ResourceRecord) element).kind == kind) {
                        destination.add(element);
                    }
                }

                // An empty match becomes null so that kind gets no key at all rather than a zero
                // count.
                if (!destination.isEmpty()) {
                    proof = destination;
                } else {
                    proof = null;
                }

                iterator = (List) proof;
                if (iterator != null) {
                    String typeName = kind.name();
                    JSONObject o = new JSONObject();

                    // calculate avg_time

                    double avgSum = 0.0;
                    for (Object item : iterator) {
                        final ResourceRecord w = (ResourceRecord) item;
                        // Example: times 120 and 280 give avgSum 400.0, count 2 and avg_time
                        // 200.0.
                        avgSum += w.time;
                    }
                    o.put("count", iterator.size());
                    float avgTime = tracker.roundTwoDecimals(avgSum / iterator.size());

                    o.put("avg_time", Float.valueOf(avgTime));
                    object.put(typeName, o);
                }
            }

            Collection failureDestination = new ArrayList();
            for (Object element : iterable) {
                // areEqual compares with equals, so string kinds match by value, and an enum kind
                // never equals this string.
                if (Intrinsics.areEqual(((ResourceRecord) element).kind, "failure")) {
                    failureDestination.add(element);
                }
            }
            if (!failureDestination.isEmpty()) {
                iterable = failureDestination;
            } else {
                iterable = null;
            }

            if (iterable != null) {
                JSONArray array = new JSONArray();
                for (Object element : iterable) {
                    final ResourceRecord w = (ResourceRecord) element;
                    JSONObject o = new JSONObject();
                    o.put("url", w.url);
                    o.put("message", w.message);
                    array.put(o);
                }
                object.put("failure", array);
            }

            // iterable now holds the failure subset or null, so it must be reset to the full batch
            // before the download filter runs.
            iterable = records;

            Collection downloadDestination = new ArrayList();
            for (Object element : iterable) {
                if (Intrinsics.areEqual(((ResourceRecord) element).kind, "download")) {
                    downloadDestination.add(element);
                }
            }
            if (!downloadDestination.isEmpty()) {
                iterable = downloadDestination;
            } else {
                iterable = null;
            }
            if (iterable != null) {
                JSONObject o = new JSONObject();
                double sumTimeMsDouble = 0.0;
                for (Object w : iterable) {
                    sumTimeMsDouble = sumTimeMsDouble + (double) ((ResourceRecord) w).time;
                }
                double sumLenDouble = 0.0;
                for (Object w : iterable) {
                    sumLenDouble = sumLenDouble + (double) ((ResourceRecord) w).len;
                }
                double sumRatioDouble = 0.0;
                for (Object w : iterable) {
                    ResourceRecord record = (ResourceRecord) w;
                    int ratio = record.width * record.height;
                    sumRatioDouble = sumRatioDouble + (double) ratio;
                }
                o.put("count", iterable.size());
                double avgTimeMs = sumTimeMsDouble / iterable.size();
                float avgTime = tracker.roundTwoDecimals(avgTimeMs);
                o.put("avg_time", Float.valueOf(avgTime));
                // Overall speed is total length over total time, not a mean of per-record speeds:
                // lengths 1000 and 3000 over times 100 and 500 give 4000 / 600, rounded to 6.67.
                double avgSpeed = sumLenDouble / sumTimeMsDouble;
                float avgSpeedVal = tracker.roundTwoDecimals(avgSpeed);
                o.put("avg_speed", Float.valueOf(avgSpeedVal));
                // Pixels per unit of length across the batch: a single 100 by 100 record of length
                // 5000 gives 10000 / 5000 = 2.0.
                double avgRatio = sumRatioDouble / sumLenDouble;
                float avgRatioVal = tracker.roundTwoDecimals(avgRatio);
                o.put("avg_ratio", Float.valueOf(avgRatioVal));

                JSONArray array = new JSONArray();

                List destination = new ArrayList();
                for (Object element : iterable) {
                    // The test is strictly greater, so a record taking exactly 1500 is not listed.
                    if (((ResourceRecord) element).time > 1500L) {
                        destination.add(element);
                    }
                }

                for (Object item : destination) {
                    final ResourceRecord w = (ResourceRecord) item;
                    JSONObject recordData = new JSONObject();
                    recordData.put("url", w.url);
                    recordData.put("w", w.width);
                    recordData.put("h", w.height);
                    recordData.put("len", w.len);
                    recordData.put("time", w.time);
                    // Example: 200 by 100 with len 40000 gives ratio 0.5, and time 2000 then gives
                    // speed 20.0.
                    double ratio = w.width * w.height;
                    ratio /= w.len;
                    float ratioVal = tracker.roundTwoDecimals(ratio);
                    recordData.put("ratio", Float.valueOf(ratioVal));
                    double speed = (double) w.len / w.time;
                    float speedVal = tracker.roundTwoDecimals(speed);
                    recordData.put("speed", Float.valueOf(speedVal));
                    array.put(recordData);
                }
                // The overtime array is attached even when empty, so every download section
                // carries it.
                o.put("overtime", array);
                object.put("download", o);
            }
            // These keys are added whether or not any section matched, so an empty batch still
            // produces a log call.
            object.put("network", AppState.networkType);
            object.put("operator", AppState.networkName);

            ActionLogger.log(AnalyticsEvent.glideLog, object);
        } catch (Throwable throwable) {
            // Catching Throwable also covers the checked JSONException from put, which run()
            // cannot declare; it is rethrown as is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public ReportTask(List list) {
        records = list;
    }

    // Rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
