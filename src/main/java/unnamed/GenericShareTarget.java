package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.renteto.ui.share.SharePanelSystemShareBroadcastReceiver;

/**
 * Lets the user pick any app through the system chooser. The chosen app's package comes back
 * through SharePanelSystemShareBroadcastReceiver into packageName, and the panel reports it when
 * the chooser returns.
 */
public final class GenericShareTarget implements ActivityResultShareTarget {
    private static final long serialVersionUID = 1L;

    public String packageName;

    @Override
    public String getName() {
        return "system";
    }

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getText());
        packageName = null;
        SharePanelSystemShareBroadcastReceiver.pendingTarget = this;
        PendingIntent chosen = PendingIntent.getBroadcast(activity, 0,
                new Intent(activity, SharePanelSystemShareBroadcastReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        activity.startActivityForResult(Intent.createChooser(intent, shareInfo.title, chosen.getIntentSender()), 0);
    }

    /** Sent (RESULT_OK) once the chooser named an app, else cancelled. */
    @Override
    public int parseResult(int requestCode, int resultCode, Intent data) {
        return packageName != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }

    @Override
    public String getChannel() {
        return packageName != null ? packageName : getName();
    }
}
