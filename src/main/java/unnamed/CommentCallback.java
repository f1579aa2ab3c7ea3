/*
 * Callback that runs when a request task finishes and passes the stored comment to the actions'
 * comment listener, if one is set.
 */
package unnamed;

import com.renteto.data.Comment;

public final class CommentCallback implements Consumer2 {
    public final CommentActions actions;
    public final Comment comment;

    public CommentCallback(CommentActions actions, Comment comment) {
        this.actions = actions;
        this.comment = comment;
    }

    @Override
    public final void accept(Object result) {
        CommentActions actions = this.actions;
        Comment comment = this.comment;
        // The task is not inspected, so the listener receives the comment whatever the outcome.
        ApiTask task = (ApiTask) result;
        Consumer2<Comment> listener = actions.commentListener;
        if (listener != null) {
            listener.accept(comment);
        }
    }

    @Override
    public Consumer2 andThen(Consumer2 next) {
        return FlowKt.combine(this, next);
    }
}
