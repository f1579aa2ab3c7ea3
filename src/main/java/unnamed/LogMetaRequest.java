/*
 * API request that fetches "logmeta" with GET from the configured api host, asking for JSON
 * parsing and allowing one retry.
 */
package unnamed;

import java.io.OutputStream;

import org.json.JSONObject;

public class LogMetaRequest extends ApiRequest {
    public LogMetaRequest(RequestContext context) {
        super(context);
        request = new RequestParams("logmeta");
        request.host = ServerConfig.getInstance().api;
        parseJson = true;
        request.method = "GET";
        apiName = "getLogApi";
        retriesLeft = 1;
    }

    /**
     * A GET request carries no body, so nothing is written.
     */
    @Override
    public void writeBody(OutputStream out) throws ApiException {

    }

    @Override
    public void handleResponse(JSONObject response) {
    }
}
