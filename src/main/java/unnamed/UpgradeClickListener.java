package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * The update button of the upgrade dialog: opens the update link, or the app's store page when
 * there is none, and closes the dialog.
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final String updateUrl;
    public final Activity activity;
    public final Dialog dialog;

    public UpgradeClickListener(String updateUrl, Activity activity, Dialog dialog) {
        this.updateUrl = updateUrl;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(updateUrl)) {
            ParticleAppUtils.openAppStore(activity);
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
            } catch (ActivityNotFoundException e) {
                ParticleAppUtils.openAppStore(activity);
            }
        }
        dialog.dismiss();
    }
}
