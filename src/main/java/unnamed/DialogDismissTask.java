/*
 * Notifies the presenter's callback of the dismissal, then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;

public final class DialogDismissTask extends DialogTask {
    public final DialogPresenter2 host;
    public final Dialog dialog;

    public DialogDismissTask(DialogPresenter2 dialogPresenter, Dialog dialog) {
        this.host = dialogPresenter;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        host.callback.onDialogDismissed();
        // Checking isShowing means a dialog that is already closed is not dismissed again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
