package unnamed;

import org.json.JSONObject;

/**
 * The envelope of an api answer: code 0 means success, reason is the server's message.
 */
public class ApiResponse {
    public final int code;
    public final String message;
    public final JSONObject json;
    public final boolean success;

    public ApiResponse(int code, String message, JSONObject json) {
        this.code = code;
        this.message = message;
        this.json = json;
        this.success = code == 0;
    }

    public ApiResponse(JSONObject json) {
        this(JsonUtils.optInt(json, "code", -1), JsonUtils.optString(json, "reason"), json);
    }
}
