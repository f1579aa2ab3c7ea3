/*
 * Requests pages of the For You feed and carries a first impression id from each response into the
 * next page request. A request holds the range, the refresh and preload flags, and any pending
 * push data. firstImpIds is cleared on every request and refilled by onResponseReceived. Listeners
 * get a given list or, failing that, the disk cache.
 */
package unnamed;

import com.renteto.data.News;

import java.util.LinkedList;

/**
 * The "For You" feed. The server serves it as channel "-999" of channel/news-list-for-channel,
 * without sub categories, zip or location tip.
 */
public class HotFeedSource extends FeedDataSource {
    public static final String CHANNEL_ID = "-999";

    @Override
    public void requestNews(int startIndex, int count, boolean forceRefresh, boolean isPreloading) {
        NewsApiTask newsApiTask = new NewsApiTask(context);
        this.count = count;
        // Push data goes out with the next request only.
        if (pushData != null) {
            newsApiTask.attachPushData(pushData, CHANNEL_ID);
            pushData = null;
        }
        newsApiTask.request.put("channel_id", CHANNEL_ID);
        newsApiTask.request.putInt("cstart", startIndex);
        // cend is startIndex plus count. For example, start 20 with count 10 sends cstart 20 and
        // cend 30.
        newsApiTask.request.putInt("cend", startIndex + count);
        newsApiTask.request.put("infinite", "true");
        newsApiTask.request.putInt("refresh", forceRefresh ? 1 : 0);
        // Only follow-up pages send the impression id saved from the previous response.
        if (startIndex != 0) {
            String firstImpId = firstImpIds.get(CHANNEL_ID);
            if (firstImpId != null && !firstImpId.isEmpty()) {
                newsApiTask.request.put("first_imp_id", firstImpId);
            }
        }
        if (isPreloading) {
            newsApiTask.request.putInt("preload", 1);
        }
        newsApiTask.usePost = true;
        newsApiTask.send();
        if (startIndex == 0) {
            newsApiTask.sendCached();
        }
        // The stored id is dropped once the request is built, so it is sent at most once.
        firstImpIds.remove(CHANNEL_ID);
        newsApiTask.dispatch();
    }

    @Override
    public void onResponseReceived(ApiTask task) {
        super.onResponseReceived(task);
        // This runs after the base handling and casts the task, so every task reaching this source
        // must be a NewsApiTask.
        firstImpIds.put(CHANNEL_ID, ((NewsApiTask) task).firstImpId);
    }

    /**
     * Shows the given list, or else the cached first page (read off the main thread) unless news
     * has loaded by then.
     */
    @Override
    public void loadChannelData(FeedListener listener, LinkedList<News> cachedData) {
        listeners.add(listener);
        if (cachedData != null) {
            newsList = cachedData;
            notifyListeners(0, true, false);
        } else if (useCache) {
            AppExecutors2.diskIoExecutor.execute(() -> {
                LinkedList<News> cached = readCache();
                AppExecutors2.mainHandler.post(() -> {
                    // The check runs on the main thread, after the disk read. If a network result
                    // already set newsList, the cache is ignored and never replaces fresher news.
                    if (cached != null && !cached.isEmpty() && newsList == null) {
                        newsList = cached;
                        notifyListeners(0, true, false);
                    }
                });
            });
        }
    }

    @Override
    public String buildCacheKey() {
        return AppDirs.getCachePath() + "/" + CHANNEL_ID;
    }
}
