/*
 * Builds one JSON description of the device for the whole process and posts it as the request
 * body. The constructor wraps the caller's listener: after a successful upload it stores the
 * current time under "push_upload_up_period", and then it forwards the task to the listener if one
 * was given. buildDeviceInfo is synchronized and fills the static deviceInfo only while it is
 * null, so every later instance sends the first snapshot. writeBody writes that snapshot as bytes.
 */
package unnamed;

import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.KeyCharacterMap;
import android.view.ViewConfiguration;

import com.renteto.ParticleApplication;

import java.io.IOException;
import java.io.OutputStream;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Posts the device description to "userprofile/upload-device" in one attempt (retriesLeft is 1), with
 * no retry.
 */
public class UploadDeviceRequest extends ApiRequest {
   public static JSONObject deviceInfo;

   public UploadDeviceRequest(RequestContext listener) {
      super(new RequestContext() {
         @Override
         public void onFinished(ApiTask task) {
            // The timestamp is recorded only when the status is ok; a failed upload still reaches
            // the listener.
            if (task.status.isOk()) {
               WebUtilsKt.putLong("push_upload_up_period", System.currentTimeMillis());
            }

            RequestContext callback = listener;
            if (callback != null) {
               callback.onFinished(task);
            }
         }
      });
      RequestParams params = this.request = new RequestParams("userprofile/upload-device");
      this.hasBody = true;
      this.parseJson = true;
      params.method = "POST";
      this.apiName = "userprofile-device";
      this.retriesLeft = 1;
      buildDeviceInfo();
   }

   public static synchronized void buildDeviceInfo() {
      if (deviceInfo == null) {
         // deviceInfo is assigned before it is filled, so a Throwable partway through keeps the
         // fields added so far, and later calls see a non-null value and skip rebuilding.
         JSONObject info = deviceInfo = new JSONObject();

         try {
            info.put("install_id", OfflineReportLogger.getInstance().reportTag);
            deviceInfo.put("device_id", OfflineReportLogger.getInstance().reportName);
            deviceInfo.put("ad_id", OfflineReportLogger.getInstance().lastReportName);
            deviceInfo.put("appid", "newsbreak_lite");
            deviceInfo.put("platform", "1");
            deviceInfo.put("os_version", Build.VERSION.SDK_INT);
            deviceInfo.put("app_version", BucketStore.getAppVersion());
            deviceInfo.put("dark_mode", DarkModeUtils.describe(DarkModeUtils.themeMode));
            deviceInfo.put("gps_enable", LocationUtil.hasLocationPermission());
            deviceInfo.put("sys_lang", LocaleManager.getInstance().systemLocale.getLanguage());
            deviceInfo.put("time_zone", "GMT" + DateFormatUtils.getTimeZoneOffset());
            deviceInfo.put("time_zone_id", TimeZone.getDefault().getID());
            // The raw offset is in milliseconds and is divided down to seconds: for example,
            // -18000000 ms becomes -18000.
            deviceInfo.put("time_zone_legacy", TimeZone.getDefault().getRawOffset() / 1000);
            deviceInfo.put("device_model", Build.MODEL);
            deviceInfo.put("device_manufacturer", Build.MANUFACTURER);
            deviceInfo.put("device_brand", Build.BRAND);
            // The phone service can be null; org.json drops a key whose value is null, so the
            // operator fields may be absent.
            TelephonyManager telephonyManager = (TelephonyManager) ParticleApplication.instance.getApplicationContext()
                  .getSystemService("phone");
            deviceInfo.put("network_operator_name",
                  telephonyManager == null ? null : telephonyManager.getNetworkOperatorName());
            telephonyManager = (TelephonyManager) ParticleApplication.instance.getApplicationContext()
                  .getSystemService("phone");
            deviceInfo.put("network_operator",
                  telephonyManager == null ? null : telephonyManager.getNetworkOperator());
            telephonyManager = (TelephonyManager) ParticleApplication.instance.getApplicationContext()
                  .getSystemService("phone");
            deviceInfo.put("network_country_iso",
                  telephonyManager == null ? null : telephonyManager.getNetworkCountryIso());
            // The non-short-circuit & is true only when the device has no permanent menu key and
            // no key with code 4.
            deviceInfo.put("sys_navi_bar",
                  !ViewConfiguration.get(ParticleApplication.instance).hasPermanentMenuKey()
                  & !KeyCharacterMap.deviceHasKey(4));
         } catch (Throwable e) {
            // Device info is collected on a best-effort basis.
         }
      }
   }

   @Override
   public void handleResponse(JSONObject response) {
      response.toString();
   }

   @Override
   public void writeBody(OutputStream stream) {
      // With no device info the body is left empty; an IOException is rethrown as an unchecked
      // exception, and the bytes use the default charset.
      if (deviceInfo != null) {
         try {
            stream.write(deviceInfo.toString().getBytes());
         } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
         }
      }
   }
}
