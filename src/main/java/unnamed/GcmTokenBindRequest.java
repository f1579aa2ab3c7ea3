/*
 * Builds the push token binding request, carrying the new and previous token, the time zone
 * offset, notification enable flags, brand, token type and device id. A successful response
 * records the bind time, while a failure on a request built from a real token queues its params as
 * a pending operation under another path. setEnable can replace the enable flag after
 * construction.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.renteto.ParticleApplication;

import java.util.Calendar;

import org.json.JSONObject;

public class GcmTokenBindRequest extends ApiRequest {

    public GcmTokenBindRequest(final RequestContext context, final String token) {
        super(context);
        // A null or empty token returns before this constructor fills any params or sets isPaused.
        if (TextUtils.isEmpty(token)) return;
        isPaused = true;
        request = new RequestParams("push/binding-token-for-android");
        apiName = "binding-token-for-android";

        String oldToken = WebUtilsKt.getString("push_token_gcm");
        // if there was no previous token, use current token as oldToken
        if (TextUtils.isEmpty(oldToken)) oldToken = token;
        WebUtilsKt.putString("push_token_gcm", token);
        request.params.put("new_token", token);
        request.params.put("old_token", oldToken);
        Calendar cal = Calendar.getInstance();
        // Both offsets are in milliseconds, e.g. UTC+2 plus one hour of daylight saving is
        // 10,800,000 ms, sent as 10800 seconds.
        int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        int sec = offset / 1000;
        request.put("time_zone", sec);
        // Under the experiment, the flag also requires that the system allows notifications for
        // the app.
        if (ExperimentConfig.isTokenTestEnabled()) {
            request.put("enable", NotificationManagerCompat.from(ParticleApplication.instance)
                    .areNotificationsEnabled() && AppState.pushEnabled ? 1 : 0);
        } else {
            request.put("enable", AppState.pushEnabled ? 1 : 0);
        }
        PushSettings.Holder userSetting = null;
        request.put("sysEnable", userSetting.INSTANCE.isNotificationEnabled() ? 1 : 0);
        request.put("userEnable", userSetting.INSTANCE.isUserNotificationEnabled() ? 1 : 0);
        request.put("push_level", 1879048193);
        request.params.put("brand", Build.BRAND);
        request.params.put("token_type", "google");
        final String deviceId = OfflineReportLogger.getInstance().reportName;
        request.params.put("device_id", deviceId);
    }

    @Override
    public void handleResponse(JSONObject response) {
        // Stores the wall-clock time of the last successful bind in milliseconds.
        WebUtilsKt.putLong("gcm_push_bind", System.currentTimeMillis());
    }

    @Override
    public void onRequestFailed() {
        // Only a constructor call with a non-empty token sets isPaused, so only such requests are
        // queued for retry.
        if (isPaused) {
            NewsDatabase.addPendingOperation("push/bind_gcm_push_token", request.getParams(), null, true);
        }
    }

    public void setEnable(int enable) {
        // While the experiment is on, the argument is ignored and the flag is recomputed as in the
        // constructor.
        if (ExperimentConfig.isTokenTestEnabled()) {
            request.put("enable", NotificationManagerCompat.from(ParticleApplication.instance)
                    .areNotificationsEnabled() && AppState.pushEnabled ? 1 : 0);
        } else {
            request.put("enable", enable);
        }
    }
}
