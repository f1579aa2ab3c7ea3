package unnamed;

import com.renteto.ui.settings.FontSizeActivity;

/**
 * Ends the font size screen once the other screens were recreated: closes its wait dialog and
 * finishes it.
 */
public final class FinishRunnable implements Runnable {
    public final FontSizeActivity activity;

    public FinishRunnable(FontSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
        }
        activity.finish();
    }
}
