/*
 * Builds the authenticated create-device-new API request and fills its parameters from the device
 * build, the offline report name, the channel and attribution data. Both add methods write the
 * same base keys. They differ only in where the media source and deferred link come from:
 * addChannelParams reads them from AppState, while addInstallParams takes them as arguments.
 * handleResponse ignores the reply.
 */
package unnamed;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import org.json.JSONObject;

public class CreateDeviceRequest extends ApiRequest {
    public CreateDeviceRequest(RequestContext context) {
        super(null);
        this.request = new RequestParams("user/create-device-new");
        this.apiName = "create-device-new";
        this.request.requiresAuth = true;
    }

    public void addChannelParams(String channel) {
        this.request.params.put("model", "android");
        this.request.params.put("deviceName", Build.MODEL);
        this.request.params.put("deviceID", OfflineReportLogger.getInstance().reportName);
        this.request.params.put("brand", Build.BRAND);
        this.request.params.put("channel", channel);
        String mediaSource = AppState.mediaSource;
        String campaign = AppState.encodedCampaign;
        // Null attribution values are left out of the parameters entirely.
        if (mediaSource != null) {
            this.request.params.put("mediaSource", mediaSource);
        }
        if (campaign != null) {
            // The campaign is URL-encoded as UTF-8. If encoding throws, the trace is printed and
            // deferredLink is omitted.
            try {
                this.request.params.put("deferredLink", URLEncoder.encode(campaign, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET in milliseconds, and their sum
        // over 1000 gives the UTC offset in seconds. For example, UTC+5:30 with no daylight saving
        // is 19800000 ms, which is sent as 19800.
        this.request.putInt("time_zone", (calendar.get(15) + calendar.get(16)) / 1000);
    }

    public void addInstallParams(String mediaSource, String friendCode, String channel) {
        this.request.params.put("model", "android");
        this.request.params.put("deviceName", Build.MODEL);
        this.request.params.put("deviceID", OfflineReportLogger.getInstance().reportName);
        this.request.params.put("brand", Build.BRAND);
        this.request.params.put("channel", channel);
        if (mediaSource != null) {
            this.request.params.put("mediaSource", mediaSource);
        }
        if (friendCode != null) {
            try {
                this.request.params.put("deferredLink", URLEncoder.encode(friendCode, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Calendar calendar = Calendar.getInstance();
        this.request.putInt("time_zone", (calendar.get(15) + calendar.get(16)) / 1000);
    }

    @Override
    public void handleResponse(JSONObject jsonResponse) {
    }
}
