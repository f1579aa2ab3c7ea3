package unnamed;

import java.io.IOException;

public interface HttpCallback {
    /**
     * May throw IOException while handling the response.
     */
    void onResponse(final HttpCall call, final HttpResponse res) throws IOException;
    /**
     * Called with the I/O error that stopped the call.
     */
    void onError(final HttpCall call, final IOException e);
}
