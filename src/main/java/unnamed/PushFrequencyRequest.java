package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Saves the user's push settings on the server: query is the form body (frequency, popup,
 * content_type, ...), posted to user/set-push-setting.
 */
public class PushFrequencyRequest extends ApiRequest {
    public String query;

    public PushFrequencyRequest(RequestContext listener) {
        super(listener);
        request = new RequestParams("user/set-push-setting");
        request.method = "POST";
        hasBody = true;
        apiName = "set-push-setting";
    }

    @Override
    public void writeBody(OutputStream out) throws ApiException {
        try {
            out.write(query.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ApiException(TaskErrorCodes.POST_CONTENT_LENGTH_NOT_SET);
        }
    }

    @Override
    public void handleResponse(JSONObject json) {
    }
}
