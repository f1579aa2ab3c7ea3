package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of a confirm dialog: runs the holder's cancel action, if any, and closes the
 * dialog.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final ConfirmDialogHolder owner;
    public final Dialog dialog;

    public DialogCancelListener(ConfirmDialogHolder owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Runnable runnable = owner.onCancel;
        if (runnable != null) {
            runnable.run();
        }
        dialog.dismiss();
    }
}
