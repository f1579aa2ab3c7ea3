/*
 * Dismisses the captured snackbar when its action is clicked and ignores the clicked view; it
 * serves as the OK action of the verify-email snackbar.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {

    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Snackbar snackbar = this.snackbar;
        snackbar.dismiss();
    }
}
