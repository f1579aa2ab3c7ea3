/*
 * Builds one shared JSON record of install details (ids from OfflineReportLogger, stored strings
 * such as version, referrer and deferred link, installer and channel from BucketStore, and the
 * "af_data" map) and sends it as a gzipped POST to "userprofile/upload-install". Each constructor
 * call runs buildInstallData, which fills the static record only the first time. setReferrer can
 * update the record later. The static methods and writeBody all lock on the class, so serializing
 * the record does not interleave with those updates.
 */
package unnamed;

import android.text.TextUtils;

import java.io.OutputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallProfileUploadRequest extends ApiRequest {
    public InstallProfileUploadRequest(RequestContext requestContext) {
        super(null);
        this.request = new RequestParams("userprofile/upload-install");
        this.hasBody = true;
        this.parseJson = true;
        this.request.method = "POST";
        this.apiName = "userprofile-install";
        this.retriesLeft = 1;
        // Safe to run on every construction, because buildInstallData does nothing once the record
        // exists.
        buildInstallData();
    }

    /**
     * Static, so all requests send the same record; it stays null until buildInstallData first
     * runs.
     */
    public static JSONObject installData;

    @Override
    public void handleResponse(JSONObject content) {
        content.toString();
    }

    public static synchronized void buildInstallData() {
        if (installData == null) {
            // The object is assigned before it is filled, so an exception part way leaves only the
            // keys added so far, and later calls do not rebuild it.
            InstallProfileUploadRequest.installData = new JSONObject();
            try {
                putIfNotEmpty(InstallProfileUploadRequest.installData, "install_id", OfflineReportLogger.getInstance().reportTag);
                putIfNotEmpty(InstallProfileUploadRequest.installData, "device_id", OfflineReportLogger.getInstance().reportName);
                putIfNotEmpty(InstallProfileUploadRequest.installData, "ad_id", OfflineReportLogger.getInstance().lastReportName);

                putIfNotEmpty(InstallProfileUploadRequest.installData, "appid", "example_app");
                putIfNotEmpty(InstallProfileUploadRequest.installData, "install_app_version", WebUtilsKt.getString("first_version_name"));
                putIfNotEmpty(InstallProfileUploadRequest.installData, "first_open_source", WebUtilsKt.getString("first_open_source"));
                putIfNotEmpty(InstallProfileUploadRequest.installData, "installer_name", BucketStore.getInstallerName());
                putIfNotEmpty(InstallProfileUploadRequest.installData, "distribution_channel", BucketStore.getDistributionChannel());
                putIfNotEmpty(InstallProfileUploadRequest.installData, "referrer", WebUtilsKt.getString("referrer"));
                putIfNotEmpty(InstallProfileUploadRequest.installData, "deferred_link", WebUtilsKt.getString("deferred_link"));
                // Each non-null map value is stored as its string form; a null map adds no
                // "af_data" key, while an empty map adds an empty object.
                Map<String, String> afData = WebUtilsKt.getStringMap("af_data");
                JSONObject json = null;
                if (afData != null) {
                    json = new JSONObject();
                    for (String key : afData.keySet()) {
                        Object value = afData.get(key);
                        if (value != null) {
                            try {
                                json.put(key, value.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                if (json != null) {
                    InstallProfileUploadRequest.installData.put("af_data", json);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    public static void putIfNotEmpty(JSONObject installData, String key, String value) {
        // Null or empty keys and values are skipped, so a missing value leaves its key absent
        // rather than holding "".
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            try {
                installData.put(key, value);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Builds first so the record exists before the update; the build reads the previously stored
     * referrer, then the new value overwrites it both in storage and in the record.
     */
    public static synchronized void setReferrer(String referrer) {
        if (installData == null) {
            buildInstallData();
        }

        WebUtilsKt.putString("referrer", referrer);
        JsonUtils.putString(installData, "referrer", referrer);
    }

    @Override
    public void writeBody(OutputStream out) {
        if (installData == null) {
            return;
        }
        String json;
        // Takes the same lock as setReferrer, so the snapshot reflects either the old referrer or
        // the new one.
        synchronized (InstallProfileUploadRequest.class) {
            json = installData.toString();
        }
        writeGzip(out, json.getBytes());
    }
}
