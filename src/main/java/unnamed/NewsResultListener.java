package unnamed;

import com.renteto.data.News;

import java.util.List;

/**
 * Hands the article fetched for a comment thread to its fragment, or null when none came back.
 */
public final class NewsResultListener implements RequestContext {
    public final CommentThread thread;
    public final CommentDetailFragment fragment;

    public NewsResultListener(CommentThread thread, CommentDetailFragment fragment) {
        this.thread = thread;
        this.fragment = fragment;
    }

    @Override
    public void onFinished(ApiTask task) {
        List<News> newsList = ((DocumentContentRequest) task).newsList;
        fragment.onNewsLoaded(newsList == null || newsList.isEmpty() ? null : newsList.get(0));
    }
}
