package unnamed;

import com.renteto.data.Comment;

/**
 * Hears the like request of one comment. On success the user's avatar joins or leaves the
 * comment's likes, and the screen's like listener is told.
 */
public final class LikeCommentListener implements RequestContext {
    public final CommentActions actions;
    public final Comment comment;
    /** Whether the comment was liked before the click. */
    public final boolean wasLiked;

    public LikeCommentListener(CommentActions actions, Comment comment, boolean wasLiked) {
        this.actions = actions;
        this.comment = comment;
        this.wasLiked = wasLiked;
    }

    @Override
    public void onFinished(ApiTask task) {
        if (!((ApiRequest) task).response.success) {
            return;
        }
        CommentActions.updateLikes(actions, comment, !wasLiked);
        if (actions.likeListener != null) {
            actions.likeListener.accept(comment);
        }
    }
}
