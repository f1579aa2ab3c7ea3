package unnamed;

import com.renteto.data.News;

import java.util.LinkedList;

/**
 * Reads a channel's cached first page, off the main thread; an empty list when the channel does
 * not use its cache or has none.
 */
public final class ChannelMapper<T> implements ThrowingFunction<T, LinkedList<News>> {
    public final NewsChannelLoader loader;

    public ChannelMapper(NewsChannelLoader loader) {
        this.loader = loader;
    }

    @Override
    public LinkedList<News> apply(T ignored) {
        LinkedList<News> cached = loader.useCache ? loader.readCache() : null;
        return cached != null ? cached : new LinkedList<>();
    }
}
