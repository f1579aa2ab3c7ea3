package unnamed;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.renteto.ui.settings.notification.ManagePushActivity;
import com.renteto.ui.widgets.linearlayout.SwitchLineLayout;

/**
 * Opens the system settings of the notification channel of one push type. The page syncs the
 * switches when it returns (request 1212).
 */
public final class LineClickListener implements SwitchLineLayout.LineClickedListener {
    public final ManagePushActivity activity;
    public final String pushType;

    public LineClickListener(ManagePushActivity activity, String pushType) {
        this.activity = activity;
        this.pushType = pushType;
    }

    @Override
    public void onLineClicked() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "news_break_" + pushType);
        activity.startActivityForResult(intent, 1212);
    }
}
