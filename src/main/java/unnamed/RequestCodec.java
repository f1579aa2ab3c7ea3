/*
 * Declares the operations of one HTTP exchange on a RealConnection: writing headers, getting a
 * body sink, flushing and finishing the request, reading response headers, length and body, and
 * cancelling.
 */
package unnamed;

import java.io.IOException;

import javax.annotation.Nullable;

public interface RequestCodec {
    /** Returns a sink for the request body. */
    Delegate createRequestBody(Request request, long contentLength) throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    /**
     * May return null, as the annotation allows.
     */
    @Nullable
    HttpResponse.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportResponseLength(HttpResponse response) throws IOException;

    Source openResponseBody(HttpResponse response) throws IOException;

    void cancel();

    RealConnection getConnection();
}
