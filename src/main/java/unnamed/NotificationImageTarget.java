/*
 * Image target that puts a loaded bitmap into a notification's remote views and reposts the
 * notification under its id. When the load fails or is cleared, it drops the expanded content view
 * instead and still reposts, so the notification stays up without the image.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.renteto.data.PushData;

import java.util.Objects;

public class NotificationImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
   public final Context context;
   public final Notification notification;
   public final int notificationId;
   public final RemoteViews remoteViews;
   public final int imageViewId;

   @Override
   public void onResourceReady(final Bitmap resource, final com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
      this.updateNotification((Bitmap) resource);
   }

   @Override
   public void onLoadFailed(final Drawable drawable) {
      this.updateNotification(null);
   }

   public NotificationImageTarget(Context context, int imageViewId, RemoteViews remoteViews, Notification notification, int notificationId, PushData pushData) {
      // Integer.MIN_VALUE for width and height is Glide's SIZE_ORIGINAL, so the image loads at its
      // source size.
      super(Integer.MIN_VALUE, Integer.MIN_VALUE);
      this.context = context;
      this.notification = notification;
      this.remoteViews = remoteViews;
      this.imageViewId = imageViewId;
      this.notificationId = notificationId;
   }

   @Override
   public void onLoadCleared(final Drawable drawable) {
      this.updateNotification(null);
   }

   public final void updateNotification(Bitmap bitmap) {
      if (bitmap == null) {
         this.notification.bigContentView = null;
      } else {
         this.remoteViews.setImageViewBitmap(this.imageViewId, bitmap);
      }

      // Notifying again with the same id and a null tag replaces the shown notification rather
      // than adding a second one.
      NotificationManager manager = (NotificationManager) this.context.getSystemService("notification");
      // Throws NullPointerException with this message if the service is not available.
      Objects.requireNonNull(manager, "Argument must not be null");
      manager.notify((String) null, this.notificationId, this.notification);
   }
}
