package unnamed;

import org.json.JSONObject;

/**
 * A fetched configuration held as JSON under its fetch id. Its text form is the JSON it holds.
 */
public class ResultValue {
    public final String id;
    public final JSONObject json;

    public ResultValue(String id, JSONObject json) {
        this.id = id;
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
