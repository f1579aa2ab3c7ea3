/*
 * Parses a JSON object into a FileEntry that holds a filename and Base64-decoded contents,
 * skipping keys it does not know. After the object closes, it builds a message naming each absent
 * field and throws IllegalStateException if any is missing. For example, an object holding only
 * "filename" fails and names contents as missing.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

public final class FileContentsJsonAdapter implements CrashReportJsonParser.ObjectParser {
    public static final FileContentsJsonAdapter INSTANCE = new FileContentsJsonAdapter();

    @Override
    public Object parse(JsonReader reader) throws IOException {
        JsonDataEncoder jsonReader = CrashReportJsonParser.ENCODER;
        String filename = null;
        byte[] contents = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            name.hashCode();
            if (name.equals("filename")) {
                filename = reader.nextString();
                Objects.requireNonNull(filename, "Null filename");
            } else if (name.equals("contents")) {
                // The text is decoded from Base64; a malformed string makes Base64.decode throw
                // IllegalArgumentException.
                contents = Base64.decode(reader.nextString(), 2);
                Objects.requireNonNull(contents, "Null contents");
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Gathers a space-prefixed name for each absent field; it stays empty only when both
        // fields were read.
        String missingPropertiesMessage = "";
        if (filename == null) {
            missingPropertiesMessage = " filename";
        }
        if (contents == null) {
            missingPropertiesMessage = StringUtils.concatPair(missingPropertiesMessage, " contents");
        }
        if (missingPropertiesMessage.isEmpty()) {
            return new FileEntry(filename, contents, null);
        }
        throw new IllegalStateException(StringUtils.concatPair("Missing required properties:", missingPropertiesMessage));
    }
}
