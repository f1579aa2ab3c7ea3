package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the activity that only hosts a dialog once that dialog goes away.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public DismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
