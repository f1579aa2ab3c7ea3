package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the delete dialog: closes it and keeps the comment.
 */
public final class CancelDeleteListener implements View.OnClickListener {
    public final CommentActions actions;
    public final Dialog dialog;

    public CancelDeleteListener(CommentActions actions, Dialog dialog) {
        this.actions = actions;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
