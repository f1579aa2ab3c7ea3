package unnamed;

import android.content.Context;

/**
 * Pairs the application context with the chunk downloader, kept as passed.
 */
public final class DownloaderBinding {
    public final Context context;
    public final ChunkDownloader downloader;

    public DownloaderBinding(Context context, ChunkDownloader downloader) {
        this.context = context;
        this.downloader = downloader;
    }
}
