/*
 * When a dialog button is pressed, builds an intent for the system application-details screen of
 * the hosting activity's package and starts it from that activity; the dialog and button index are
 * not read.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import android.app.Activity;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Activity activity = this.activity;
        // Opens this app's page in the system settings
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI is "package:" followed by the package name, so package name x.y gives
        // package:x.y.
        intent.setData(Uri.parse(StringUtils.newBuilder("package:").append(activity.getPackageName()).toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public AppSettingsClickListener(Activity activity) {
        this.activity = activity;
    }
}
