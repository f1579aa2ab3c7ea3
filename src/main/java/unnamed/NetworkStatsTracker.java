/*
 * Gathers ResourceRecords in a static list shared by every caller and hands them in batches to a
 * ReportTask through ActionLogger.execute. roundTwoDecimals is the rounding that ReportTask
 * applies to each average it reports. Totals pairs a loaded byte count with a total byte count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkStatsTracker {
    public static final NetworkStatsTracker INSTANCE = new NetworkStatsTracker();
    public static final List<ResourceRecord> pendingRecords = new ArrayList<>();
    public static final Map<String, Totals> countersByKey = new LinkedHashMap<>();

    // Reports the pending records once 128 have gathered or when forced
    public final void flush(boolean force) {
        List<ResourceRecord> records = pendingRecords;
        // Below 128 records without force nothing happens; a forced flush of an empty list still
        // submits a task with an empty batch.
        if (records.size() >= 128 || force) {
            // Copying first keeps the batch intact for ReportTask after the shared list is cleared
            // and refilled.
            List snapshot = CollectionsKt.toList(records);
            pendingRecords.clear();
            ActionLogger.execute(new ReportTask(snapshot));
        }
    }

    /**
     * Scales by 100, rounds half up and scales back: 3.14159 gives 314.159, then 314, then 3.14. A
     * NaN input such as 0.0 / 0.0 throws.
     */
    public final float roundTwoDecimals(double value) {
        double product = value * 100.0D;
        if (Double.isNaN(product)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Values outside the int range clamp, so 3e7 gives 3e9 and is capped at Integer.MAX_VALUE,
        // and an infinite input clamps the same way.
        int scaled = product > Integer.MAX_VALUE ? Integer.MAX_VALUE
                : product < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(product);
        return (float) scaled / 100.0F;
    }

    public static final class ResourceRecord {
        public final Object kind;
        public final String url;
        public final long time;
        public final String message;
        public final int width;
        public final int height;
        public final long len;

        /**
         * The kind stays an Object because ReportTask matches it by identity to DataSource
         * constants and by equals to the strings "failure" and "download".
         */
        public ResourceRecord(Object type, String url, long time, String message, int width, int height,
                              long len) {
            Intrinsics.checkNotNullParameter(url, "url");
            kind = type;
            this.url = url;
            this.time = time;
            this.message = message;
            this.width = width;
            this.height = height;
            this.len = len;
        }
    }

    public static final class Totals {
        public final long loadedBytes;
        public final long totalBytes;

        public Totals(long loadedBytes, long totalBytes) {
            this.loadedBytes = loadedBytes;
            this.totalBytes = totalBytes;
        }
    }
}
