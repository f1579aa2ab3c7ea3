package unnamed;

import android.app.Dialog;
import android.view.View;

import com.renteto.data.Comment;

/**
 * The confirm button of the delete dialog: closes it and deletes the comment on the server. The
 * screen's delete listener is told once the server has deleted it.
 */
public final class ConfirmDeleteListener implements View.OnClickListener {
    public final CommentActions actions;
    public final Dialog dialog;
    public final Comment comment;

    public ConfirmDeleteListener(CommentActions actions, Dialog dialog, Comment comment) {
        this.actions = actions;
        this.dialog = dialog;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        DelCommentRequest request = new DelCommentRequest(task -> {
            if (((ApiRequest) task).response.success && actions.deleteListener != null) {
                actions.deleteListener.accept(comment);
            }
        });
        request.request.put("comment_id", comment.id);
        request.dispatch();
    }
}
