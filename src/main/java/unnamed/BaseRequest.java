package unnamed;

import org.json.JSONObject;

/**
 * An api call whose answer is turned into a result value: request holds its path and parameters,
 * apiName names it, and parsePlatforms reads the result from the response json.
 */
public abstract class BaseRequest {
    public RequestParams request = null;
    public String apiName = "unknown";

    public abstract Object parsePlatforms(JSONObject json);
}
