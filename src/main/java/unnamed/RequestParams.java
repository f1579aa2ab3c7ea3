package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Path, method and parameters of one api call. The url is the api host of ServerConfig, the path
 * and the parameters as an encoded query.
 */
public class RequestParams {
    public String host;
    public String path;
    public String method = "GET";
    /** The body that writeBody produces is gzip; ApiRequest then sends Content-Encoding: gzip. */
    public boolean compressBody = false;
    /** The parameters go in the request body (getParams) instead of the url. */
    public boolean bodyParams = false;
    /** The call needs the user's session; ApiRequest sends the session cookie whenever there is one. */
    public boolean requiresAuth = false;
    public final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams(String path) {
        this.host = ServerConfig.getInstance().api;
        this.path = path;
    }

    public void put(String key, Object value) {
        params.put(key, value == null ? null : String.valueOf(value));
    }

    public void putInt(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        params.put(key, String.valueOf(value));
    }

    /**
     * The parameters as a query without the leading "?"; parameters with a null or empty value are
     * left out. The values go in as they were put: callers put them already encoded.
     */
    public String getParams() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                query.append('&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return query.length() > 0 ? query.substring(1) : "";
    }

    public String getUrl() {
        String query = bodyParams ? "" : getParams();
        return host + path + (query.isEmpty() ? "" : (path.contains("?") ? "&" : "?") + query);
    }
}
