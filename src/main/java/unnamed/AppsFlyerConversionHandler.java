/*
 * Handles AppsFlyer attribution callbacks, and only successful conversion data does any work. It
 * derives a media source from af_status and stores it, and the agency if given, in local storage.
 * It then merges the stringified data into the shared install data and uploads it, sends the data
 * as a "conversion" event, and reports it as properties. The first time, as tracked by the
 * persisted "af-sent" flag, it also sets analytics user properties, requests device creation with
 * the data as an encoded deferred link, and hands the data to a Firebase app-instance-id listener.
 * An af_dp value, if present, is then stored as the encoded campaign.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsFlyerConversionHandler implements AppsFlyerConversionListener {
    public final AppsFlyerHelper appsFlyerHelper;

    public AppsFlyerConversionHandler(AppsFlyerHelper helper) {
        appsFlyerHelper = helper;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionDataMap) {
        String status = AppsFlyerHelper.extractValue(appsFlyerHelper, conversionDataMap, "af_status");
        // Stays "none" when af_status is missing or is neither "Non-organic" nor "Organic"; the
        // non-organic branch takes whatever extractValue returns, which is why a null check guards
        // it later.
        String mediaSource = "none";
        if (status != null) {
            if (status.equals("Non-organic")) {
                mediaSource = AppsFlyerHelper.extractValue(appsFlyerHelper, conversionDataMap, "media_source");
            } else if (status.equals("Organic")) {
                mediaSource = "organic";
            }
            // The app-state media source is only set while "sent_media_source" is false, but the
            // local copy below is written whenever a status exists.
            if (!WebUtilsKt.getBooleanOr("sent_media_source", false)) {
                AppState.setMediaSource(mediaSource, false);
            }
            WebUtilsKt.putString("af_mediasource_local", mediaSource);
            String agency = AppsFlyerHelper.extractValue(appsFlyerHelper, conversionDataMap, "agency");
            if (!TextUtils.isEmpty(agency)) {
                WebUtilsKt.putString("af_agency_local", agency);
            }
        }
        // 更新af为install的属性
        if (InstallProfileUploadRequest.installData == null)
            InstallProfileUploadRequest.buildInstallData();
        // installData is built lazily just above so putJsonObject has a target; null values are
        // skipped and every other value is stored as its toString text.
        final JSONObject afsJsonObj = new JSONObject();
        final HashMap<String, String> afStrObj = new HashMap<>();
        for (String k : conversionDataMap.keySet()) {
            final Object obj = conversionDataMap.get(k);
            if (obj == null) continue;
            try {
                afsJsonObj.put(k, obj.toString());
                afStrObj.put(k, obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        WebUtilsKt.putStringMap("af_data", afStrObj);
        // Merged under the InstallProfileUploadRequest class lock so this write is serialized with
        // any other code locking that class.
        synchronized (InstallProfileUploadRequest.class) {
            JsonUtils.putJsonObject(InstallProfileUploadRequest.installData, "af_data", afsJsonObj);
        }
        // 立刻上报install
        new InstallProfileUploadRequest(null).waitForSlot();
        // 发送对应的conversion事件到服务器
        final EventUploadRequest eventUploadRequest = new EventUploadRequest(null);
        final JSONObject eventConversionJson = new JSONObject();
        for (String k : conversionDataMap.keySet()) {
            final Object obj = conversionDataMap.get(k);
            if (obj == null) continue;
            try {
                eventConversionJson.put(k, obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The event payload wraps a separate copy of the data as {"conversion": {...}}; payload
        // must be set before waitForSlot sends it.
        final JSONObject myob = new JSONObject();
        try {
            myob.put("conversion", eventConversionJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventUploadRequest.payload = myob.toString();
        eventUploadRequest.waitForSlot();
        // report conversion-data
        {
            final HashMap<String, Object> param = new HashMap<>();
            for(String key : conversionDataMap.keySet()) {
                if(conversionDataMap.get(key) == null) continue;
                // Keys gain a "cd-" prefix, and values are passed as the original objects, not
                // strings.
                param.put(StringUtils.concatPair("cd-", key), conversionDataMap.get(key));
            }
            ParticleAppUtils.reportProperties(param);
        }
        // -1 means the flag is not yet loaded, so the persisted "af-sent" value is read,
        // defaulting to 0.
        if (ExperimentConfig.tokenTestState == -1) {
            ExperimentConfig.tokenTestState = WebUtilsKt.getIntOr("af-sent", 0);
        }
        if (ExperimentConfig.tokenTestState != 1) {
            // The flag is set in memory and storage before the work below, so the block runs once
            // even if later steps throw.
            ExperimentConfig.tokenTestState = 1;
            WebUtilsKt.putInt2("af-sent", 1);
            List<JSONObject> events = Analytics.pendingEvents;
            // Conversion keys are put after _mediaSource and _refer, so a data key with either
            // name replaces it.
            final JSONObject afEvent = StringUtils.newJsonObjectPair("_mediaSource", mediaSource, "_refer", "af");
            if (conversionDataMap.size() > 0) {
                for (String k : conversionDataMap.keySet()) {
                    final Object obj = conversionDataMap.get(k);
                    if (obj == null) continue;
                    try {
                        afEvent.put(k, obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            Analytics.setUserProperties(afEvent);

            final CreateDeviceRequest deviceRequest = new CreateDeviceRequest(null);
            deviceRequest.request.params.put("model", "android");
            deviceRequest.request.params.put("deviceName", Build.MODEL);
            deviceRequest.request.params.put("deviceID", OfflineReportLogger.getInstance().reportName);
            deviceRequest.request.params.put("brand", Build.BRAND);
            deviceRequest.request.params.put("channel", "af");
            if (mediaSource != null) {
                deviceRequest.request.params.put("mediaSource", mediaSource);
            }
            int num = 0;
            final StringBuilder stringBuilder = new StringBuilder();
            if (conversionDataMap.size() > 0) {
                for (String k : conversionDataMap.keySet()) {
                    final Object obj = conversionDataMap.get(k);
                    if (obj == null) continue;
                    // num counts pairs already written, so "&" goes only between pairs; values are
                    // not escaped individually, and the whole string is URL-encoded once, e.g.
                    // a=1&b=x becomes a%3D1%26b%3Dx.
                    if (num > 0) {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append(k);
                    stringBuilder.append("=");
                    stringBuilder.append(obj.toString());
                    num++;
                }
            }
            final String queryAf = stringBuilder.toString();
            try {
                deviceRequest.request.params.put("deferredLink", URLEncoder.encode(queryAf, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this path would only leave deferredLink unset.
                e.printStackTrace();
            }
            deviceRequest.waitForSlot();
            {
                FirebaseAnalyticsHolder firebaseAnalyticsHolder = FirebaseAnalyticsHolder.instance;
                try {
                    Task<String> task = FirebaseAnalyticsHolder.firebaseAnalytics.getAppInstanceId();
                    Checks.checkNotNullExpressionValue(task, "firebaseAnalytics.appInstanceId");
                    // The listener runs on the main thread once the instance id arrives; any
                    // exception in getting the task is swallowed, so the device request already
                    // sent is unaffected.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DeepLinkListener<>(mediaSource, conversionDataMap, "af"));
                } catch (Exception ignored) {

                }
            }
        }

        // Checked on every successful callback, whatever the status or first-run state.
        String val = AppsFlyerHelper.extractValue(appsFlyerHelper, conversionDataMap, "af_dp");
        if (!TextUtils.isEmpty(val)) {
            AppState.setEncodedCampaign(val);
        }
    }

    @Override
    public void onConversionDataFail(String error) {
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    @Override
    public void onAttributionFailure(String error) {
    }
}
