package unnamed;

import java.util.Map;

/**
 * The view-wide header builder of NBWebView, which adds no header of its own.
 */
public final class EmptyHeaders implements Consumer2<Map<String, String>> {
    public static final EmptyHeaders INSTANCE = new EmptyHeaders();

    @Override
    public void accept(Map<String, String> headers) {
    }
}
