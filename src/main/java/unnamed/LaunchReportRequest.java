package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Reports one start of the app to "userprofile/upload-launch": the install and device ids, the app
 * version and the start time, as a JSON body, in one attempt.
 */
public class LaunchReportRequest extends ApiRequest {
    public final long launchTime = System.currentTimeMillis();

    public LaunchReportRequest(RequestContext context) {
        super(context);
        request = new RequestParams("userprofile/upload-launch");
        request.method = "POST";
        hasBody = true;
        apiName = "userprofile-launch";
        retriesLeft = 1;
    }

    @Override
    public void handleResponse(JSONObject json) {
    }

    @Override
    public void writeBody(OutputStream stream) {
        JSONObject launch = new JSONObject();
        try {
            launch.put("install_id", OfflineReportLogger.getInstance().reportTag);
            launch.put("device_id", OfflineReportLogger.getInstance().reportName);
            launch.put("app_version", BucketStore.getAppVersion());
            launch.put("launch_ts", launchTime);
            stream.write(launch.toString().getBytes());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
