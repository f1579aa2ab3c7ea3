/*
 * Runnable that carries one HTTP response, made of URL, status, error, body and headers, and hands
 * it to the callback when run on whatever executor it is posted to.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ResponseDispatchTask implements Runnable {

    public final ResponseCallback callback;
    public final int status;
    public final Throwable error;
    public final byte[] body;
    public final String url;
    public final Map<String, List<String>> headers;

    public ResponseDispatchTask(String url, ResponseCallback callback, int status, Throwable error, byte[] body, Map headers) {
        // Fails at construction rather than later on the executing thread.
        Objects.requireNonNull(callback, "null reference");
        this.callback = callback;
        this.status = status;
        this.error = error;
        this.body = body;
        this.url = url;
        // Stores the map reference as given.
        this.headers = headers;
    }

    @Override
    public final void run() {
        this.callback.onResponse(this.url, this.status, this.error, this.body, headers);
    }
}
