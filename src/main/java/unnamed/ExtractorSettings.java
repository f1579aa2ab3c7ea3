/*
 * Keeps free-form options in a map; the stream flag reads false when the key is absent or holds a
 * non-Boolean.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ExtractorSettings {

    public final Map<String, Object> options = new HashMap<>();

    public final synchronized boolean isUsingExtractorStream() {
        Object response = options.get("usingExtractorStream");
        if (!(response instanceof Boolean)) {
            return false;
        }

        return (boolean) response;
    }
}
