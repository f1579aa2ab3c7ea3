package unnamed;

import com.renteto.data.Comment;
import com.renteto.ui.comment.DocCommentListActivity;

/**
 * Redraws the article's comment list after one of its comments has changed.
 */
public final class SubmitCallback implements Consumer2<Comment> {
    public final DocCommentListActivity activity;

    public SubmitCallback(DocCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Comment comment) {
        activity.commentRepository.notifyChanged();
    }
}
