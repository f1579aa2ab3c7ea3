/*
 * Once its delay is over, hands the prebuilt notification to the system notification manager under
 * the id it was given. The context is only used at run time, to look that service up. A
 * notification already shown under the same id is replaced.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.renteto.data.PushData;

/**
 * Posts a built push notification under its id once the delay set by PushNotifier has passed.
 */
public final class DelayedNotifyTask implements Runnable {
    public final Context context;
    public final int notificationId;
    public final PushData pushData;
    public final Notification notification;

    public DelayedNotifyTask(Context context, int notificationId, PushData pushData, Notification notification) {
        this.context = context;
        this.notificationId = notificationId;
        this.pushData = pushData;
        this.notification = notification;
    }

    @Override
    public void run() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null; the notification is then dropped quietly.
        if (manager != null) {
            manager.notify(notificationId, notification);
        }
    }
}
