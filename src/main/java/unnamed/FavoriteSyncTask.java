/*
 * Syncs favorite news pages from the server into the local database, then tells an optional
 * callback on the main thread. Each pass sends a GetLikeRequest for up to 100 items newer than the
 * stored timestamp and stores the returned timestamp. Items that carry a deleteTime are removed
 * locally, and the rest are saved in one transaction. The loop stops on a request exception, an
 * unsuccessful response or an empty page.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renteto.ParticleApplication;
import com.renteto.data.FavoriteNews;

import java.util.LinkedList;

public final class FavoriteSyncTask implements Runnable {

    public final StatsReporter.SyncCallback callback;

    @Override
    public final void run() {
        while (true) {
            // 分页拉取收藏，直到请求失败或返回数据为空
            final GetLikeRequest req = new GetLikeRequest(null);
            // Reading the stored value on every pass makes each page start after the last one
            // fetched, and it is 0 on the very first sync.
            long timestamp = ParticleApplication.instance
                    .getSharedPreferences("sync_record_file", Context.MODE_PRIVATE)
                    .getLong("sync_normal_last_time_stamp", 0L);
            req.request.putLong("last_ts", timestamp);
            req.request.putInt("count", 100);
            req.request.params.put("doc_type", "news");
            req.request.params.put("fields", "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url&fields=video_author_info");
            req.request.putBoolean("preload", false);
            try {
                // Any exception from execute ends the loop.
                req.execute();
            } catch (final Exception e) {
                e.printStackTrace();
                break;
            }

            if (req.response != null && req.response.success) {
                // 存在 deleteTime 的条目从本地删除，其余的保存
                long lastTimestamp = req.lastTimestamp;
                // The timestamp is stored before the items are handled, so the next pass asks for
                // the following page even if saving fails.
                StringUtils.putLongPref(ParticleApplication.instance
                        .getSharedPreferences("sync_record_file", Context.MODE_PRIVATE),
                        "sync_normal_last_time_stamp", lastTimestamp);
                LinkedList<FavoriteNews> data = req.likedNews;
                // An empty page means nothing is left to fetch.
                if (ListUtils.isEmpty(data)) { break; }

                LinkedList<FavoriteNews> news = new LinkedList<>();
                for (final FavoriteNews d : data) {
                    Checks.verify(d);
                    if (d.deleteTime != null) {
                        NewsDao.removeNews(d);
                    } else {
                        news.add(d);
                    }
                }

                final SQLiteDatabase db = NewsDatabase.getWritableDatabase();
                // With no database this page is skipped, and its timestamp is already stored.
                if (db == null) { continue; }
                try {
                    db.beginTransaction();
                    db.setTransactionSuccessful();
                    for (final FavoriteNews n : news) {
                        NewsDao.saveNews(n, db);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                } finally {
                    // endTransaction runs only when a transaction is open, so an exception thrown
                    // by beginTransaction does not cause a second failure here.
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                }
            } else {
                break;
            }
        }
        // The callback always gets false, however the loop ended.
        AppExecutors2.mainHandler.post(new Runnable() {
            @Override public final void run() {
                StatsReporter.SyncCallback callback = FavoriteSyncTask.this.callback;
                if (callback != null) {
                    callback.onSyncFinished(false);
                }
            }
        });
    }

    public FavoriteSyncTask(StatsReporter.SyncCallback callback) {
        this.callback = callback;
    }
}
