/*
 * Style that turns a notification into a big-picture layout, with an optional large icon for the
 * expanded view.
 */
package unnamed;

import android.app.Notification;
import android.graphics.Bitmap;

public class BigPictureNotificationStyle extends NotificationStyle {

    public Bitmap picture;

    public Bitmap largeIcon;

    public boolean largeIconSet;

    @Override
    public void apply(NotificationBuilder notificationBuilder) {
        // The cast means only NotificationBuilderImpl builders work. Building the platform style
        // from its builder attaches it there, so the object need not be kept.
        Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle(((NotificationBuilderImpl) notificationBuilder).builder).setBigContentTitle(null).bigPicture(this.picture);
        // The flag lets a null largeIcon still be applied on purpose, apart from never setting
        // one.
        if (this.largeIconSet) {
            bigPicture.bigLargeIcon(this.largeIcon);
        }
    }
}
