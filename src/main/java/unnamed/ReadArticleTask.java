/*
 * Records that the activity's article was read. It bumps the global read counter and records the
 * doc and its source channel in the settings' readDocs map. It saves the doc to history when its
 * content type is known. For the local channel it also keeps a capped daily counter and the time
 * of the latest local read.
 */
package unnamed;

import com.renteto.data.News;
import com.renteto.data.ReadDocItem;
import com.renteto.ui.content.ParticleNewsActivity;

public final class ReadArticleTask implements Runnable {
    public final ParticleNewsActivity activity;

    public ReadArticleTask(ParticleNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ParticleNewsActivity activity = this.activity;
        News news = activity.news;
        // Without news or a docid, nothing is counted or stored.
        if (news != null && news.docid != null) {
            WebUtilsKt.incrementCounter("num_articles_read");
            AppSettingsManager settings = AppSettingsManager.getInstance();
            String docid = activity.news.docid;
            String channel = activity.fromChannelId;
            // An existing entry only gets its channel updated, so a repeated read never adds a
            // second entry for the same docid.
            if (settings.readDocs.containsKey(docid)) {
                settings.readDocs.get(docid).docChannel = channel;
            } else {
                settings.readDocs.put(docid, new ReadDocItem(channel));
            }
            News current = activity.news;
            // Docs whose content type is UNKNOWN are not saved to history.
            if (current.contentType != News.ContentType.UNKNOWN) {
                NewsDatabase.saveHistoryDoc(current);
            }
            int localReads = WebUtilsKt.getIntOr("num_local_article_read", 0);
            // Local-channel reads are counted, restarting once a day has passed.
            if ("k1174".equals(activity.channelId)) {
                long lastRead = WebUtilsKt.getLongOr("last_read_local_article_time", 0L);
                // A stored time of 0 means no earlier local read, so no reset happens. 86400000 ms
                // is 24 hours, and a reset sets the count to 0 without counting the current read.
                if (lastRead != 0L && System.currentTimeMillis() - lastRead >= 86400000L) {
                    WebUtilsKt.putInt2("num_local_article_read", 0);
                } else if (localReads < 3) {
                    WebUtilsKt.incrementCounter("num_local_article_read");
                }
                // The time is refreshed on every local read, so the 24-hour window runs from the
                // latest local read.
                WebUtilsKt.putLong("last_read_local_article_time", System.currentTimeMillis());
            }
        }
    }
}
