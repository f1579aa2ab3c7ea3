/*
 * Static helpers that read and write org.json objects without throwing, turning failures into
 * null, defaults or silent no-ops, plus conversion to a Gson tree and to typed arrays.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Always 0.
     */
    public static final int zero;

    static {
        zero = 0;
    }

    /**
     * Converts by serialising to text and parsing with Gson; a null input or a parse failure gives
     * null.
     */
    public static JsonObject fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        JsonObject node = null;
        try {
            node = JsonParser.parseString(json.toString()).getAsJsonObject();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return node;
    }

    /**
     * Any JSONException makes the whole call return null rather than a partial map.
     */
    public static Map<String, String> toStringMap(JSONObject json) {
        try {
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                String val = json.getString(key);
                if (val != null) {
                    map.put(key, val);
                }
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null array gives an empty result; otherwise each element goes through the converter,
     * receiving null when it is not an object, so three elements yield three items.
     */
    public static <T> T[] toArray(JSONArray json, JsonConverter<T> converter, T[] a) {
        List<T> list = null;
        if (json == null) {
            list = new ArrayList<>();
        } else {
            int n = json.length();
            list = new ArrayList<>(n);
            for (int i = 0; i < n; ++i) {
                T item = converter.convert(json.optJSONObject(i));
                list.add(item);
            }
        }
        // List.toArray fills a when it is large enough, else it allocates a new array of the same
        // type.
        return list.toArray(a);
    }

    public static JSONObject putJsonObject(JSONObject json, String key, JSONObject value) {
        try {
            // putOpt leaves the object unchanged when key or value is null and still returns the
            // object.
            return json.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Empty and null strings are skipped, so the stored array can be shorter than items; any
     * failure is swallowed.
     */
    public static void putStringArray(JSONObject json, String key, String[] items) {
        try {
            JSONArray array = new JSONArray();
            for (String str : items) {
                if (!TextUtils.isEmpty(str)) {
                    array.put(str);
                }
            }
            json.put(key, array);
        } catch (Exception e) {
        }
    }

    /**
     * An empty or null value leaves the key untouched, keeping any value already stored under it.
     */
    public static void putString(JSONObject json, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            json.put(key, value);
        } catch (Exception e) {
        }
    }

    /**
     * A missing key, a null object, or a value getBoolean rejects all give defVal.
     */
    public static boolean optBoolean(JSONObject json, String key, boolean defVal) {
        if (json == null) {
            return defVal;
        }
        if (json.has(key)) {
            try {
                return json.getBoolean(key);
            } catch (JSONException e) {
            }
        }
        return defVal;
    }

    /**
     * Reads the value as a double and narrows it to float; a missing or unreadable value gives
     * defVal.
     */
    public static float optFloat(JSONObject json, String key, float defVal) {
        double value = defVal;
        if (json.has(key)) {
            try {
                double d = json.getDouble(key);
                value = d;
            } catch (JSONException jsonException) {
            }
        }
        return (float) value;
    }

    /**
     * getInt coerces numbers and numeric strings, so a stored "12" gives 12; anything it rejects
     * gives defVal.
     */
    public static int optInt(JSONObject json, String key, int defVal) {
        if (json == null) {
            return defVal;
        }

        if (json.has(key)) {
            try {
                return json.getInt(key);
            } catch (JSONException e) {
            }
        }

        return defVal;
    }

    /**
     * Returns null when the object is null, the key is missing, or the value is JSON null.
     */
    public static String optString(JSONObject json, String key) {
        if (json == null) {
            return null;
        }

        String result = null;
        if (json.has(key) && !json.isNull(key)) {
            try {
                result = json.getString(key);
            } catch (JSONException e) {
            }
        }

        return result;
    }

    /**
     * Same lookup as optString, but falls back to defVal instead of null.
     */
    public static String optStringOrDefault(JSONObject json, String key, String defVal) {
        if (json == null) {
            return defVal;
        }

        String result = defVal;
        if (json.has(key) && !json.isNull(key)) {
            try {
                result = json.getString(key);
            } catch (JSONException e) {
            }
        }

        return result;
    }

    public interface JsonConverter<T> {
        public T convert(JSONObject json);
    }
}
