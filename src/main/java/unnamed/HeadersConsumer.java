package unnamed;

import java.util.Map;

/**
 * Adds the caller's headers to a load's header map.
 */
public final class HeadersConsumer implements Consumer2<Map<String, String>> {
    public final Map<String, String> headers;

    public HeadersConsumer(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public void accept(Map<String, String> map) {
        map.putAll(headers);
    }
}
