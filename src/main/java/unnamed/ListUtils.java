package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the server config (v3 configs) has an entry for key. */
    public static boolean hasConfig(String key) {
        return AppSettingsManager.getInstance().getV3Config().containsKey(key);
    }

    /** A field of the server config entry key, whose value is a JSON object; "" when absent. */
    public static String getConfigString(String key, String field) {
        String value = AppSettingsManager.getInstance().getV3Config().get(key);
        if (value == null) {
            return "";
        }
        try {
            return new JSONObject(value).optString(field);
        } catch (JSONException e) {
            return "";
        }
    }

    /** Whether the server's experiment config (v3 exp) has an entry for the experiment. */
    public static boolean inExperiment(String experiment) {
        return AppSettingsManager.getInstance().getV3Exp().containsKey(experiment);
    }

    /** Whether the user is in the test bucket, e.g. "feed-b", as the server's bucket list says. */
    public static boolean inBucket(String bucket) {
        return AppSettingsManager.getInstance().getBuckets().contains(bucket);
    }

    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Opens an object header for field id in the id-tagged parcel format ParcelReader reads: the
     * id with the long-size marker, then a size that finishObjectHeader fills in. Returns the
     * position where the object's data starts.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of the object opened at start, then moves back to the end. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes a field header: id and byte size, the size after it when it does not fit 16 bits. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    public static void writeLongObject(Parcel parcel, int id, Long value, boolean writeNull) {
        SafeParcelWriter.writeLongObject(parcel, id, value, writeNull);
    }

    public static void writeFloatObject(Parcel parcel, int id, Float value, boolean writeNull) {
        SafeParcelWriter.writeFloatObject(parcel, id, value, writeNull);
    }
}
