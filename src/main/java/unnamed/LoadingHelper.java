package unnamed;

import android.app.Activity;

/**
 * Shows a progress dialog over an activity while something loads. The dialog is created on first
 * use and then reused.
 */
public class LoadingHelper {
    public final Activity activity;
    public ProgressBarDialog dialog;

    public LoadingHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows or hides the dialog. Nothing is shown once the activity is finishing.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (dialog == null) {
                dialog = new ProgressBarDialog(activity);
                dialog.setCancelable(false);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
