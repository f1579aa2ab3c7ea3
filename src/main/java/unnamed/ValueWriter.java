/*
 * Writer for string and boolean values. Each method returns a ValueWriter, so calls can be
 * chained.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeString(String str) throws IOException;

    ValueWriter writeBoolean(boolean z) throws IOException;
}
