package unnamed;

import com.renteto.ui.comment.DocCommentListActivity;

/**
 * Loads the article's next page of comments when the load-more row is shown.
 */
public final class LoadMoreListener implements SingleItemBinder.ItemConsumer<String> {
    public final DocCommentListActivity activity;

    public LoadMoreListener(DocCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String cursor) {
        activity.commentRepository.load(cursor);
    }
}
