package unnamed;

import com.renteto.data.News;

import java.util.LinkedList;

/**
 * Shows a channel's cached first page when it has been read, unless the channel has loaded news
 * of its own by then.
 */
public final class NewsLoadConsumer<T extends LinkedList<News>> implements Consumer2<T> {
    public final NewsChannelLoader loader;

    public NewsLoadConsumer(NewsChannelLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(T cached) {
        if (!cached.isEmpty() && loader.newsList == null) {
            loader.newsList = cached;
            loader.notifyListeners(0, true, false);
        }
    }
}
