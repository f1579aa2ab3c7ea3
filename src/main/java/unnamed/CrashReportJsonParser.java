package unnamed;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads crash report pieces from JSON, one object parser per piece.
 */
public final class CrashReportJsonParser {
    public static final JsonDataEncoder ENCODER = new JsonDataEncoder();

    /** Reads one JSON object from reader and returns the value it describes. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
