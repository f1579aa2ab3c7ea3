/*
 * Consumer for one page of news results: it adds the page to a NewsGroup, updates the group's
 * count and notifies the group's FeedListener.
 */
package unnamed;

import com.renteto.data.News;

import java.util.List;
import java.util.Objects;

public final class NewsPageResultHandler implements Consumer2 {
    public final NewsGroup state;

    @Override
    public final void accept(Object result) {
        NewsGroup newsGroup = state;
        NewsListResponse response = (NewsListResponse) ((ApiTask) result);

        Objects.requireNonNull(newsGroup);
        List<News> list = response.newsList;

        // A non-empty page grows the list, and count follows its size: 10 stored items plus 5 new
        // ones give a count of 15, reported as "15".
        if (list != null && list.size() > 0) {
            newsGroup.news.addAll(list);
            newsGroup.count = newsGroup.news.size();
            ((FeedListener) newsGroup.listener).onNewsLoaded(newsGroup.news, String.valueOf(newsGroup.count));
            return;
        }

        // An empty or missing page leaves the list unchanged, sets count to -1 and reports null
        // instead of a count.
        newsGroup.count = -1;
        ((FeedListener) newsGroup.listener).onNewsLoaded(newsGroup.news, null);
    }

    public NewsPageResultHandler(NewsGroup newsGroup) {
        this.state = newsGroup;
    }

    @Override
    public Consumer2 andThen(Consumer2 next) {
        // Chains this handler with next through FlowKt.combine.
        return FlowKt.combine(this, next);
    }
}
