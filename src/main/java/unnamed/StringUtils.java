/*
 * Static helpers for building strings, StringBuilders, JSON objects and Bundles, for small int and
 * float formulas, for writing SharedPreferences values and for logging one-field analytics events.
 * The append helpers add to the caller's StringBuilder and return its whole text, including
 * anything it held before the call, not just the appended part.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class StringUtils {

    /**
     * Matches "${...}" lazily, so "${a}${b}" yields the groups "a" and then "b" rather than one
     * match spanning both.
     */
    private static final Pattern DOUBLE_BRACE = Pattern.compile("\\$\\{(.*?)\\}");

    public static boolean isBlank(String s) {
        // Whitespace-only text counts as blank, e.g. "  " returns true; nullIfEmpty does not trim.
        return s == null || s.trim().isEmpty();
    }

    public static String nullIfEmpty(String s) {
        // "" becomes null, while " " is kept because it is not empty.
        return TextUtils.isEmpty(s) ? null : s;
    }

    /**
     * The capacity only presizes the builder and longer text still fits; ints are appended in
     * decimal, e.g. ("w", 1, "h", 2) gives "w1h2".
     */
    public static String concatWithCapacity(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity)
                .append(a)
                .append(b)
                .append(c)
                .append(d)
                .toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatUri(String prefix, Uri uri) {
        // A null uri gives the prefix followed by "null"; otherwise the uri's toString() text is
        // used.
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, final String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    public static String readName(JsonReader reader) throws IOException {
        String name = reader.nextName();
        name.hashCode();
        return name;
    }

    public static String appendRecyclerText(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView);
        return builder.toString();
    }

    public static float scaleOffset(float value, float subtrahend, float scale, float offset) {
        // Example: value 5, subtrahend 1, scale 2, offset 3 gives (5 - 1) * 2 + 3 = 11.
        return (value - subtrahend) * scale + offset;
    }

    public static int sumInts(int a, int b, int c, int d) {
        // Plain int addition; a sum above Integer.MAX_VALUE wraps around to a negative number.
        return a + b + c + d;
    }

    public static String appendSimpleName(Class clazz, StringBuilder builder) {
        // getSimpleName drops the package, e.g. "String" for String.class.
        builder.append(clazz.getSimpleName());
        return builder.toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendPair(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendTriple(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String appendPositionDescription(
            XmlPullParser parser, StringBuilder builder, String suffix) {
        // getPositionDescription gives the parser's current position as text, and the suffix
        // follows it.
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static int scaleDivideOffset(int value, int multiplier, int divisor, int offset) {
        // Multiplication comes before the integer division: 7 * 3 / 2 + 1 = 21 / 2 + 1 = 10 + 1 =
        // 11, whereas dividing first would give 3 * 3 + 1 = 10; value * multiplier can exceed the
        // int range before the division.
        return value * multiplier / divisor + offset;
    }

    public static StringBuilder newBuilder(String initial) {
        // Returns the builder, not its text, so callers can keep appending.
        StringBuilder builder = new StringBuilder();
        builder.append(initial);
        return builder;
    }

    public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        return builder;
    }

    public static JSONObject newJsonObject(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putString(jsonObject, key, value);
        return jsonObject;
    }

    public static JSONObject newJsonObjectPair(String key1, String value1, String key2, String value2) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putString(jsonObject, key1, value1);
        JsonUtils.putString(jsonObject, key2, value2);
        return jsonObject;
    }

    public static void putLongPref(SharedPreferences prefs, String key, long value) {
        // apply() writes asynchronously and returns no success flag, unlike commit().
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Wraps one key/value pair in a JSON object and logs it as the event named channel, with the
     * flag.
     */
    public static void sendJsonEvent(String key, String value, String channel, boolean flag) {
        JSONObject param = new JSONObject();
        JsonUtils.putString(param, key, value);
        Analytics.logEvent(channel, param, flag);
    }

    public static void appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static com.google.gson.JsonObject newPairRecord(String key, String value) {
        com.google.gson.JsonObject event = new com.google.gson.JsonObject();
        // Builds a Gson JsonObject, not the org.json type that newJsonObject returns; a null value
        // is stored as JSON null.
        event.addProperty(key, value);
        return event;
    }

    public static Bundle newBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static void putStringPref(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static Object computeWith(Long value, PerfPrefs prefs, String key, Supplier<?> consumer) {
        // The long is written before the supplier is called, and the supplier's result is returned
        // as is.
        prefs.putLong(key, value);
        return consumer.get();
    }

    public static String newBuilderSized(int capacity, String initial, int value) {
        // Same text as concatInt but with a presized builder, e.g. (16, "id", 7) returns "id7".
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(initial).append(value);
        return builder.toString();
    }
}
