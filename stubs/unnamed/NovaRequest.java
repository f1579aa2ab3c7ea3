// Stand-in for an ad request of the "nb" ad network SDK: a request id and its extras.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class NovaRequest {
    public final String requestId;
    public final Map<String, Object> extras;

    NovaRequest(String requestId, Map<String, Object> extras) {
        this.requestId = requestId;
        this.extras = extras;
    }

    public static class Builder {
        private final String requestId;
        public final Map<String, Object> extras = new HashMap<>();

        public Builder(String requestId) {
            this.requestId = requestId;
        }

        public NovaRequest build() {
            return new NovaRequest(requestId, new HashMap<>(extras));
        }
    }
}
