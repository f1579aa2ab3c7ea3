package unnamed;

import com.renteto.data.Comment;
import com.renteto.ui.comment.DocCommentListActivity;

/**
 * Redraws the article's comment list once a vote has been saved.
 */
public final class LikeCallback implements Consumer2<Comment> {
    public final DocCommentListActivity activity;

    public LikeCallback(DocCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Comment comment) {
        activity.commentRepository.notifyChanged();
    }
}
