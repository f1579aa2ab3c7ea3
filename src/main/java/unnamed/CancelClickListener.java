package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A cancel button: it backs out of its activity or dismisses its dialog. INSTANCE serves as an
 * alert dialog's negative button, which dismisses that dialog.
 */
public final class CancelClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener((Dialog) null);

    public final Activity activity;
    public final Dialog dialog;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
        this.dialog = null;
    }

    public CancelClickListener(Dialog dialog) {
        this.activity = null;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity != null) {
            activity.onBackPressed();
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
