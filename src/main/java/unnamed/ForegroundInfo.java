/*
 * Immutable value holding a notification id, a notification and a foreground service type.
 * Equality and hashing cover all three.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundInfo {
    public final int mForegroundServiceType;
    public final int mNotificationId;
    public final Notification mNotification;

    /**
     * The arguments come in the order id, notification, type, which differs from the field
     * declaration order.
     */
    public ForegroundInfo(int i, Notification notification, int i2) {
        this.mNotificationId = i;
        this.mNotification = notification;
        this.mForegroundServiceType = i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ForegroundInfo.class != obj.getClass()) {
            return false;
        }
        ForegroundInfo foregroundInfo = (ForegroundInfo) obj;
        // The int fields are compared first. The notification's equals runs only when both ints
        // match, and a null mNotification would throw there and in hashCode.
        if (this.mNotificationId != foregroundInfo.mNotificationId || this.mForegroundServiceType != foregroundInfo.mForegroundServiceType) {
            return false;
        }
        return this.mNotification.equals(foregroundInfo.mNotification);
    }

    @Override
    public int hashCode() {
        // Example: id 1 and type 8 give (1*31+8)*31 = 1209, plus the notification's hash.
        return (((this.mNotificationId * 31) + this.mForegroundServiceType) * 31) + this.mNotification.hashCode();
    }

    @Override
    public String toString() {
        // Lists the id and type first, then the notification's own string form.
        return "ForegroundInfo{mNotificationId=" + this.mNotificationId + ", mForegroundServiceType=" + this.mForegroundServiceType + ", mNotification=" + this.mNotification + "}";
    }
}
