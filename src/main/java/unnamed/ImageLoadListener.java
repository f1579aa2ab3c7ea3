package unnamed;

import com.renteto.image.NBImageView$LoadRequest;

import java.util.List;

/**
 * Records load timing and size of an image once its dimensions are known.
 */
public final class ImageLoadListener implements DimensionListener {

    public final String url;
    public final NBImageView$LoadRequest owner;
    public final ImageLoadCallback callback;
    public final LoadType loadType;

    public ImageLoadListener(String url, NBImageView$LoadRequest owner, ImageLoadCallback callback, LoadType loadType) {
        this.url = url;
        this.owner = owner;
        this.callback = callback;
        this.loadType = loadType;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        NetworkStatsTracker tracker = NetworkStatsTracker.INSTANCE;
        String resourceUrl = this.url;
        LoadType type = this.loadType;
        // Milliseconds from the owner's recorded load start until dimensions arrived.
        long waitMs = System.currentTimeMillis() - this.owner.this$0.loadStartTime;
        KotlinUtils.checkNotNullParameter(resourceUrl, "url");
        List<NetworkStatsTracker.ResourceRecord> records = NetworkStatsTracker.pendingRecords;
        KotlinUtils.checkNotNullParameter(resourceUrl, "url");
        // The timing record is always added. The download record below depends on counters still
        // being present.
        records.add(new NetworkStatsTracker.ResourceRecord(type, resourceUrl, waitMs, null, width, height, 0L));

        // Removing the counters means only the first size report for a URL adds a download record.
        // Later ones find nothing.
        NetworkStatsTracker.Totals totals = NetworkStatsTracker.countersByKey.remove(resourceUrl);
        if (totals != null) {
            KotlinUtils.checkNotNullParameter(resourceUrl, "url");
            KotlinUtils.checkNotNullParameter(totals, "download");
            long loaded = totals.loadedBytes;
            long total = totals.totalBytes;
            records.add(new NetworkStatsTracker.ResourceRecord("download", resourceUrl, loaded, null, width, height, total));
        }
        // Passes false to flush after each size report.
        tracker.flush(false);

    }
}
