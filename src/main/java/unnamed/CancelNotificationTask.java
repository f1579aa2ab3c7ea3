/*
 * Cancels one notification when run, possibly on another thread: run hands the id captured at
 * construction to the NotificationManager held by the given foreground service.
 */
package unnamed;

import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

public class CancelNotificationTask implements Runnable {

    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationTask(SystemForegroundService service, int id) {
        this.service = service;
        this.notificationId = id;
    }

    @Override
    public void run() {
        NotificationManager systemService = service.i;
        systemService.cancel(notificationId);
    }
}
