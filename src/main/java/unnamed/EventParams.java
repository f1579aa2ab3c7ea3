/*
 * Collects the properties of one tracked event in a JSON object. Each put method writes one key
 * and drops any JSONException, so a rejected value leaves the object as it was.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The properties of one tracked event.
 */
public class EventParams {
    public final JSONObject json = new JSONObject();

    public void putString(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void putBoolean(String key, boolean value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void putInt(String key, int value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** A null value removes the key. */
    public void put(String key, Object value) {
        // A null key, or a NaN or infinite number, makes the JSON object throw, so that key is
        // left unchanged.
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
