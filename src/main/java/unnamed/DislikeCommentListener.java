package unnamed;

import com.renteto.data.Comment;

/**
 * Hears the dislike request of one comment. On success any like of the user is taken off the
 * comment's likes, and the screen's like listener is told.
 */
public final class DislikeCommentListener implements RequestContext {
    public final CommentActions actions;
    public final Comment comment;

    public DislikeCommentListener(CommentActions actions, Comment comment) {
        this.actions = actions;
        this.comment = comment;
    }

    @Override
    public void onFinished(ApiTask task) {
        if (!((ApiRequest) task).response.success) {
            return;
        }
        CommentActions.updateLikes(actions, comment, false);
        if (actions.likeListener != null) {
            actions.likeListener.accept(comment);
        }
    }
}
