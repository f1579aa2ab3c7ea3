package unnamed;

import com.renteto.data.Comment;
import com.renteto.ui.comment.DocCommentListActivity;

/**
 * Opens the editor for a reply to the given comment from the article's comment list.
 */
public final class ReplyCallback implements Consumer2<Comment> {
    public final DocCommentListActivity activity;

    public ReplyCallback(DocCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Comment comment) {
        activity.commentPanel.openReplyEditor(comment, activity.pushId);
    }
}
