package unnamed;

import com.renteto.data.News;
import com.renteto.data.PushData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The news list of one feed, read from the api page by page. loadPage asks for the items
 * [start, start + count); the answer replaces the list for the first page and is appended for
 * later pages, and then every listener hears onLoadFinished. The first page is also kept in a
 * cache file (buildCacheKey), which is shown first when the feed opens.
 */
public abstract class FeedDataSource {
    /** The first impression id of each channel's last page, sent along with its next page. */
    public static final Map<String, String> firstImpIds = new HashMap<>();

    public interface FeedListener {
        /**
         * loadType is 0 for a first page and 1 for a later one; emptyTextRes is 0 unless the feed
         * has its own empty text; refreshed tells whether the load was a forced refresh.
         */
        void onLoadFinished(int loadType, boolean success, int emptyTextRes, boolean refreshed);
    }

    /** Hands this feed's finished requests to onResponseReceived. */
    public final RequestContext context = this::onResponseReceived;
    public final List<FeedListener> listeners = new ArrayList<>();
    public LinkedList<News> newsList;
    /** A push to show at the top of the next first page; sent once. */
    public PushData pushData;
    public String subCate;
    /** Whether opening the feed shows the cached list. */
    public boolean useCache = true;
    /** Whether a refresh shows the cached list while the first page loads. */
    public boolean fromCache;
    public boolean loading;
    public boolean loaded;
    public boolean noMoreNews;
    public boolean forceRefresh;
    /** Start index and size of the page asked for last. */
    public int pageIndex;
    public int count;
    /** Start index of the next page, set by the list before it asks for more. */
    public int offset;
    /** The number of server items read so far; the next page starts no earlier. */
    public int minOffset;
    /** Items in newsList that did not come from the server, such as the location tip. */
    public int pendingCount;

    public abstract void requestNews(int startIndex, int count, boolean forceRefresh, boolean isPreloading);

    public abstract void loadChannelData(FeedListener listener, LinkedList<News> cachedData);

    public abstract String buildCacheKey();

    /** Adds the feed's own items to a first page that has just been read. */
    public void insertLocationTip(NewsApiTask newsApiTask) {
    }

    public void setListener(FeedListener listener, LinkedList<News> cachedData) {
        loadChannelData(listener, cachedData);
    }

    public void loadPage(int startIndex, int count, boolean forceRefresh, boolean isPreloading) {
        loading = true;
        pageIndex = startIndex;
        this.forceRefresh = forceRefresh;
        if (fromCache && startIndex == 0) {
            LinkedList<News> cached = readCache();
            if (cached != null && !cached.isEmpty()) {
                newsList = cached;
                notifyListeners(0, true, false);
            }
        }
        requestNews(startIndex, count, forceRefresh, isPreloading);
    }

    public void onResponseReceived(ApiTask task) {
        NewsApiTask newsTask = (NewsApiTask) task;
        loading = false;
        loaded = newsTask.status.isOk() && newsTask.response.success;
        if (loaded) {
            LinkedList<News> page = newsTask.newsList;
            if (pageIndex == 0 || newsList == null) {
                newsList = new LinkedList<>(page);
            } else {
                newsList.addAll(page);
            }
            noMoreNews = page.isEmpty();
            minOffset = pageIndex + page.size();
            insertLocationTip(newsTask);
            pendingCount = newsList.size() - minOffset;
            if (newsTask.cacheResult) {
                ParticleAppUtils.writeSerializedObject(newsList, buildCacheKey());
            }
        }
        notifyListeners(pageIndex == 0 ? 0 : 1, loaded, forceRefresh);
    }

    public void notifyListeners(int loadType, boolean success, boolean refreshed) {
        for (FeedListener listener : new ArrayList<>(listeners)) {
            listener.onLoadFinished(loadType, success, 0, refreshed);
        }
    }

    /** The cached first page, or null when there is none. */
    @SuppressWarnings("unchecked")
    public LinkedList<News> readCache() {
        Object cached = ParticleAppUtils.readSerializedObject(buildCacheKey());
        return cached instanceof LinkedList ? (LinkedList<News>) cached : null;
    }

    public LinkedList<News> getNewsList() {
        return newsList;
    }

    public void removeNews(String docId) {
        if (newsList == null) {
            return;
        }
        for (Iterator<News> iterator = newsList.iterator(); iterator.hasNext(); ) {
            if (docId != null && docId.equals(iterator.next().docid)) {
                iterator.remove();
            }
        }
    }

    public void updateSavedCount(String docId, int savedCount, boolean isLike) {
        News news = findNews(docId);
        if (news != null) {
            news.savedCount = savedCount;
            news.isLike = isLike;
        }
    }

    /** thumbState is "up" when the user has thumbed the item up, null when not. */
    public void updateThumbState(String thumbState, String docId, int upCount) {
        News news = findNews(docId);
        if (news != null) {
            news.isUp = "up".equals(thumbState);
            news.up = upCount;
        }
    }

    public News findNews(String docId) {
        if (newsList != null && docId != null) {
            for (News news : newsList) {
                if (docId.equals(news.docid)) {
                    return news;
                }
            }
        }
        return null;
    }
}
