/*
 * Adds load statistics for one image to NetworkStatsTracker once the image's target size is known.
 * onSizeReady appends a record with the data source, URL, elapsed time and size. If download
 * totals are waiting under the same URL, it removes them and appends a second "download" record
 * with loaded and total bytes, then flushes the tracker.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.renteto.image.NBImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Records load timing and size of an image once its dimensions are known.
 */
public final class ImageLoadListener implements SizeReadyCallback {

    public final String url;
    public final NBImageView owner;
    public final Target<?> callback;
    public final DataSource loadType;

    public ImageLoadListener(String url, NBImageView owner, Target<?> callback, DataSource loadType) {
        this.url = url;
        this.owner = owner;
        this.callback = callback;
        this.loadType = loadType;
    }

    @Override
    public void onSizeReady(int width, int height) {
        NetworkStatsTracker tracker = NetworkStatsTracker.INSTANCE;
        String resourceUrl = this.url;
        DataSource type = this.loadType;
        // Elapsed time since the owning view started loading; for example a start of 1000 and a
        // current time of 1250 gives 250 ms.
        long waitMs = System.currentTimeMillis() - this.owner.loadStartTime;
        Intrinsics.checkNotNullParameter(resourceUrl, "url");
        List<NetworkStatsTracker.ResourceRecord> records = NetworkStatsTracker.pendingRecords;
        Intrinsics.checkNotNullParameter(resourceUrl, "url");
        records.add(new NetworkStatsTracker.ResourceRecord(type, resourceUrl, waitMs, null, width, height, 0L));

        // Uses remove rather than get, so the download record is added at most once per URL even
        // if the size is reported again.
        NetworkStatsTracker.Totals totals = NetworkStatsTracker.countersByKey.remove(resourceUrl);
        if (totals != null) {
            Intrinsics.checkNotNullParameter(resourceUrl, "url");
            Intrinsics.checkNotNullParameter(totals, "download");
            long loaded = totals.loadedBytes;
            long total = totals.totalBytes;
            records.add(new NetworkStatsTracker.ResourceRecord("download", resourceUrl, loaded, null, width, height, total));
        }
        tracker.flush(false);

    }
}
