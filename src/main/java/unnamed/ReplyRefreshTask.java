/*
 * Walks the adapter's items in list order and scrolls the recycler view to the first comment row
 * whose id equals highlightedCommentId; when no row matches, the list stays where it is.
 */
package unnamed;

import com.renteto.ui.comment.DocCommentListActivity;

import java.util.List;

/**
 * Scrolls the article's comment list to the comment just posted.
 */
public final class ReplyRefreshTask implements Runnable {
    public final DocCommentListActivity activity;

    public ReplyRefreshTask(DocCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<ItemViewAdapter> items = activity.commentAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            ItemViewAdapter item = items.get(i);
            // Rows of other item kinds are skipped, and the loop index doubles as the adapter
            // position passed to scrollToPosition.
            if (item instanceof CommentItem
                    && ((CommentItem) item).comment.id.equals(activity.highlightedCommentId)) {
                activity.commentRecyclerView.scrollToPosition(i);
                return;
            }
        }
    }
}
