package unnamed;

import androidx.core.app.NotificationManagerCompat;

import com.renteto.ParticleApplication;

/**
 * Whether pushes can be shown: the system's notification permission for the app, and the user's
 * own push switch in the app.
 */
public final class PushSettings {
    public static final class Holder {
        public static final PushSettings INSTANCE = new PushSettings();
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(ParticleApplication.instance).areNotificationsEnabled();
    }

    public boolean isUserNotificationEnabled() {
        return AppState.pushEnabled;
    }
}
