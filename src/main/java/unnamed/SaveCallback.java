package unnamed;

import com.renteto.ui.content.NewsDetailActivity;

/**
 * A save the server took: the feed the article was opened from shows the new saved count.
 */
public final class SaveCallback implements Consumer2<ApiTask> {
    public final NewsDetailActivity activity;

    public SaveCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiTask task) {
        LikeNewsRequest request = (LikeNewsRequest) task;
        if (activity.pendingSource != null) {
            activity.pendingSource.updateSavedCount(request.docId, request.likeCount, true);
        }
    }
}
