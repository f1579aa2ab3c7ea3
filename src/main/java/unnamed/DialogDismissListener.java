/*
 * Click listener for a confirm button: it runs the owner's onConfirm callback, if one is set, and
 * then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final ConfirmDialogHolder owner;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        ConfirmDialogHolder owner = this.owner;
        Dialog dialog = this.dialog;
        Runnable runnable = owner.onConfirm;
        if (runnable != null) {
            runnable.run();
        }
        // Dismissal comes after the callback returns, so onConfirm runs while the dialog is still
        // showing; if it throws, the dialog stays open.
        dialog.dismiss();
    }

    public DialogDismissListener(ConfirmDialogHolder owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
