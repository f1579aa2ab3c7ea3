package unnamed;

import org.json.JSONObject;

/**
 * Adds the fields of a bridge answer to the reply object.
 */
public interface JsonFiller {
    void fill(JSONObject json) throws Exception;
}
