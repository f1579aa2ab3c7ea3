/*
 * Holds process-wide static state for attribution, identity, network and push settings. Several
 * getters load a value from WebUtilsKt storage on first use and cache it in a static field, and
 * setters write both the field and storage. None of the getters lock, so concurrent first calls
 * may each compute the value. updatePushEnabled ties the pieces together: it compares the current
 * notification permission with the stored one, logs any change and may resend the push token.
 */
package unnamed;

import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.renteto.ParticleApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;

import org.json.JSONObject;

public class AppState {
    public static long sessionStart = 0;
    public static boolean pushEnabled = true;
    public static boolean notificationsEnabled = true;
    public static boolean sentFlag = false;

    public static boolean reportedFlag = false;
    public static boolean sharingFilterEnabled = false;
    public static boolean dataFlag = true;
    public static String encodedSource;
    public static String mediaSource;

    public static String pendingField = null;

    public static String fbPostCode;

    public static String deeplinkPostCode;

    public static String campaignId;
    public static String encodedCampaign;
    public static String reversedDeviceId;
    public static String macAddress;
    public static String storedValue;
    public static volatile String deviceId = null;
    public static String cachedValue = null;
    public static String refreshInfo;
    public static boolean dataSaverOn = false;
    public static boolean sentFlagTwo = false;
    /**
     * Starts as lowercase "unknown", but updateNetworkName writes "Unknown" when no
     * TelephonyManager exists, so a comparison must allow for both.
     */
    public static String networkName = "unknown";
    public static int networkType = 0;
    public static CallbackManager callbackManager;

    public static String profileId;

    static {
        new LinkedList<>();
        new LinkedList<>();
    }

    /**
     * Does nothing when no "push_token_gcm" token is stored. Otherwise it builds a bind request
     * with enable 1 or 0 and the given reason and passes it to waitForSlot.
     */
    public static void reportPushToken(boolean enabled, String str) {
        String token = WebUtilsKt.getString("push_token_gcm");
        if (!TextUtils.isEmpty(token)) {
            GcmTokenBindRequest gcmTokenBindRequest = new GcmTokenBindRequest(null, token);
            gcmTokenBindRequest.setEnable(enabled ? 1 : 0);
            gcmTokenBindRequest.request.params.put("reason", str);
            gcmTokenBindRequest.waitForSlot();
        }
    }

    /**
     * The test is isEmpty rather than null, so a stored empty string is returned as "" and storage
     * is read again on every call until a non-empty value is stored.
     */
    public static String getCampaignId() {
        if (TextUtils.isEmpty(campaignId)) {
            campaignId = WebUtilsKt.getStringOr("pa_CampaignId", "");
        }
        return campaignId;
    }

    /**
     * Uses the same isEmpty test as getCampaignId, so an empty result is recomputed on the next
     * call.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = ParticleAppUtils.getNetworkTypeName(ParticleApplication.instance.getApplicationContext());
        }
        return deviceId;
    }

    public static String getFbPostCode() {
        if (TextUtils.isEmpty(fbPostCode)) {
            fbPostCode = WebUtilsKt.getStringOr("pa_FBPostCode", "");
        }
        return fbPostCode;
    }

    /**
     * Creates the CallbackManager on the first call, and every later call returns that same
     * instance.
     */
    public static CallbackManager getCallbackManager() {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    /**
     * Makes one read, then up to three retries if that read is empty, sleeping 100 ms before the
     * second and third retry only. That gives at most four reads and 200 ms of sleep. If all reads
     * are empty it caches "10:10:10:10:10:10", so the field is non-null after the first call and
     * no later call reads WifiManager again.
     */
    public static String getMacAddress() {
        if (macAddress == null) {
            WifiManager wifiManager = (WifiManager) ParticleApplication.instance.getSystemService("wifi");
            String readMacAddress = WifiUtils.readMacAddress(wifiManager);
            if (TextUtils.isEmpty(readMacAddress)) {
                for (int i = 0; i < 3; i++) {
                    if (i != 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            // An interrupted sleep only prints the trace, and the retry loop
                            // carries on.
                            e.printStackTrace();
                        }
                    }
                    readMacAddress = WifiUtils.readMacAddress(wifiManager);
                    if (!TextUtils.isEmpty(readMacAddress)) {
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(readMacAddress)) {
                readMacAddress = "10:10:10:10:10:10";
            }
            macAddress = readMacAddress;
        }
        return macAddress;
    }

    /**
     * A non-null profile id always wins, even over a reversed id already cached. Otherwise the
     * cached value is returned, or null when there is none and no config store exists. Failing
     * both, the decimal text of userId is reversed character by character, for example 12345
     * becomes "54321", and cached.
     */
    public static String getReversedDeviceId() {
        UserProfile configStore;
        if (getProfileId() != null) {
            return getProfileId();
        }
        if (reversedDeviceId != null || (configStore = AppSettingsManager.getInstance().getConfigStore()) == null) {
            return reversedDeviceId;
        }
        StringBuilder sb = new StringBuilder();
        char[] charArray = String.valueOf(configStore.userId).toCharArray();
        for (int length = charArray.length - 1; length >= 0; length--) {
            sb.append(charArray[length]);
        }
        reversedDeviceId = sb.toString();
        return reversedDeviceId;
    }

    /**
     * Uses a null test, so a stored empty string is cached, while a null from storage leaves the
     * field null and storage is read again next time.
     */
    public static String getProfileId() {
        if (profileId == null) {
            profileId = WebUtilsKt.getString("profile_id");
        }
        return profileId;
    }

    /**
     * The request's callback records "sent_media_source" only when the response succeeds. In the
     * shown code this is reached from setMediaSource after mediaSource has been set to a non-null
     * value.
     */
    public static void sendMediaSource() {
        ApiRequest mediaSourceRequest = new MediaSourceRequest(new RequestContext() {
            @Override
            public void onFinished(ApiTask apiTask) {
                if (((MediaSourceRequest) apiTask).response.success) {
                    WebUtilsKt.putBoolean2("sent_media_source", true);
                }
            }
        });
        String str = mediaSource;
        try {
            // Encoded as UTF-8, so a value such as "a b" is sent as "a+b". If encoding throws, the
            // request is still sent, just without "msource".
            String encoded = URLEncoder.encode(str, "UTF-8");
            mediaSourceRequest.request.params.put("msource", encoded);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mediaSourceRequest.waitForSlot();
    }

    /**
     * Passing null clears both fields. If encoding throws, encodedCampaign keeps its old value and
     * encodedSource copies that old value.
     */
    public static void setEncodedCampaign(String str) {
        if (str != null) {
            try {
                encodedCampaign = URLEncoder.encode(str, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            encodedCampaign = null;
        }
        encodedSource = encodedCampaign;
    }

    /**
     * Accepts only a non-null value that differs from the current one. The first value is taken
     * freely, and later values need force. With mediaSource null, ("fb", false) sets and sends it.
     * A following ("g", false) is ignored and ("g", true) replaces it, while ("fb", true) is a
     * no-op because it is unchanged.
     */
    public static void setMediaSource(String str, boolean force) {
        if (str != null && !str.equals(mediaSource) && (mediaSource == null || force)) {
            mediaSource = str;
            ParticleAppUtils.reportProperty("mediaSource", str);
            sendMediaSource();
        }
    }

    public static void setDeeplinkPostCode(String str) {
        deeplinkPostCode = str;
        WebUtilsKt.putString("deeplink_post_code", str);
    }

    public static void setProfileId(String str) {
        profileId = str;
        WebUtilsKt.putString("profile_id", str);
    }

    public static void applySharingFilter() {
        if (sharingFilterEnabled) {
            AppsFlyerLib.getInstance().setSharingFilterForAllPartners();
        }
    }

    /**
     * A networkType of 1 is treated as Wi-Fi. Any other value takes the operator name from
     * TelephonyManager.
     */
    public static void updateNetworkName() {
        networkType = ParticleAppUtils.getNetworkType();
        if (networkType == 1) {
            networkName = "WIFI";
            return;
        }
        TelephonyManager telephonyManager = (TelephonyManager) ParticleApplication.instance.getSystemService("phone");
        if (telephonyManager != null) {
            networkName = telephonyManager.getNetworkOperatorName();
        } else {
            networkName = "Unknown";
        }
    }

    /**
     * Writes push_enable into the shared deviceInfo JSON, building that JSON first if it is
     * absent. It then compares the current permission with the stored "system_notification" value.
     * A change is reported, logged and stored, and the push token is resent unless both values are
     * true. For example, true to false sends enable 0, and false to false sends enable 0 on every
     * call.
     */
    public static void updatePushEnabled(String str) {
        notificationsEnabled = NotificationManagerCompat.from(ParticleApplication.instance).areNotificationsEnabled();
        if (UploadDeviceRequest.deviceInfo == null) {
            UploadDeviceRequest.buildDeviceInfo();
        }
        JSONObject deviceInfo = UploadDeviceRequest.deviceInfo;
        try {
            deviceInfo.put("push_enable", notificationsEnabled);
        } catch (Exception e) {
            // ignored
        }
        // Defaults to TRUE, so a first run with notifications on is not counted as a change.
        boolean previous = WebUtilsKt.getBooleanOr("system_notification", Boolean.TRUE);
        boolean enabled = notificationsEnabled;
        if (enabled != previous) {
            ParticleAppUtils.reportNotificationSettings();
            JSONObject object = new JSONObject();
            try {
                object.put("enable", enabled);
            } catch (Exception e) {
                // ignored
            }
            Analytics.logEvent("System Notification", object, false);
            WebUtilsKt.putBoolean2("system_notification", notificationsEnabled);
        }
        if (!notificationsEnabled || !previous) {
            reportPushToken(notificationsEnabled, str);
        }
    }
}
