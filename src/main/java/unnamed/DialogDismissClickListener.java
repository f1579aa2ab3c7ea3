/*
 * Click listener that dismisses the dialog it was built with; with a null dialog, clicks do
 * nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override public final void onClick(View view) {
        Dialog d = dialog;
        if (d != null)
            d.dismiss();
    }

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
