/*
 * Wraps an HttpURLConnection and records network metrics in a NetworkMetricBuilder while passing
 * each call through. The first call that touches the request records its start time only once,
 * guarded by connectStartUs. The first read of the status or message records when the response
 * began, guarded by responseStartUs. An IOException from a traced call records a completion time,
 * goes to NetworkMetricUtils.logError and is rethrown. Streams are returned wrapped in
 * TracedInputStream or TracedOutputStream with the same metrics and timer, while non-stream
 * content is finished here by build().
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.security.Permission;
import java.util.Objects;

/**
 * The instrumented {@code HttpURLConnection} for collecting network attributes.
 */
public class TracedHttpConnection {
    public static final PerfLogger LOGGER = PerfLogger.getInstance();

    public final HttpURLConnection connection;
    public final NetworkMetricBuilder metrics;
    public final Timer timer;
    /**
     * It stays -1 until the request start is recorded; both connect and recordRequestStart check
     * it, so the start is set only once per connection.
     */
    public long connectStartUs;
    /**
     * It stays -1 until getResponseCode or getResponseMessage first runs.
     */
    public long responseStartUs;

    public TracedHttpConnection(HttpURLConnection connection, Timer timer, NetworkMetricBuilder metrics) {
        this.connectStartUs = -1;
        this.responseStartUs = -1;
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;
        // The URL is recorded at construction, before any request is made.
        metrics.setUrl(connection.getURL().toString());
    }

    public void connect() throws IOException {
        if (connectStartUs == -1) {
            timer.c();
            connectStartUs = timer.d;
            metrics.setRequestStartTimeMicros(connectStartUs);
        }
        try {
            connection.connect();
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.a());
            NetworkMetricUtils.logError(metrics);
            throw e;
        }
    }

    public Object getContent() throws IOException {
        recordRequestStart();
        // This status read is outside the try, so an IOException from it propagates without the
        // completion time and error log below.
        metrics.setHttpResponseCode(connection.getResponseCode());
        Object content;
        try {
            content = connection.getContent();
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.a());
            NetworkMetricUtils.logError(metrics);
            throw e;
        }
        // A stream body is handed back wrapped, which leaves the payload size and completion time
        // to the wrapper.
        if (content instanceof InputStream) {
            metrics.setResponseContentType(connection.getContentType());
            return new TracedInputStream((InputStream) content, metrics, timer);
        }
        metrics.setResponseContentType(connection.getContentType());
        // getContentLength gives -1 when the length is unknown, and that value is recorded as it
        // is.
        metrics.setResponsePayloadBytes(connection.getContentLength());
        metrics.setTimeToResponseCompletedMicros(timer.a());
        metrics.build();
        return content;
    }

    /**
     * This follows the same flow as getContent, except that the body is requested as one of the
     * given types.
     */
    public Object getContentWithTypes(Class[] types) throws IOException {
        recordRequestStart();
        metrics.setHttpResponseCode(connection.getResponseCode());
        Object content;
        try {
            content = connection.getContent(types);
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.a());
            NetworkMetricUtils.logError(metrics);
            throw e;
        }
        if (content instanceof InputStream) {
            metrics.setResponseContentType(connection.getContentType());
            return new TracedInputStream((InputStream) content, metrics, timer);
        }
        metrics.setResponseContentType(connection.getContentType());
        metrics.setResponsePayloadBytes(connection.getContentLength());
        metrics.setTimeToResponseCompletedMicros(timer.a());
        metrics.build();
        return content;
    }

    public boolean isDoOutput() {
        return connection.getDoOutput();
    }

    public InputStream getErrorStream() {
        recordRequestStart();
        try {
            metrics.setHttpResponseCode(connection.getResponseCode());
        } catch (IOException ignored) {
            if (LOGGER.enabled) {
                Objects.requireNonNull(LOGGER.delegate);
            }
        }

        InputStream stream = connection.getErrorStream();
        if (stream != null) {
            return new TracedInputStream(stream, metrics, timer);
        } else {
            // There is no error body, so null is returned unwrapped.
            return stream;
        }
    }

    @Override
    public boolean equals(Object object) {
        // Equality, hashCode and toString all defer to the wrapped connection.
        return connection.equals(object);
    }

    public InputStream getInputStream() throws IOException {
        recordRequestStart();
        metrics.setHttpResponseCode(connection.getResponseCode());
        // The status and content type are read before the body stream is opened.
        metrics.setResponseContentType(connection.getContentType());
        try {
            InputStream stream = connection.getInputStream();
            return new TracedInputStream(stream, metrics, timer);
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.a());
            NetworkMetricUtils.logError(metrics);
            throw e;
        }
    }

    /**
     * Writing a body does not mark the request start; the TracedOutputStream gets the metrics and
     * the timer.
     */
    public OutputStream getOutputStream() throws IOException {
        try {
            OutputStream stream = connection.getOutputStream();
            return new TracedOutputStream(stream, metrics, timer);
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.a());
            NetworkMetricUtils.logError(metrics);
            throw e;
        }
    }

    public Permission getPermission() throws IOException {
        try {
            return connection.getPermission();
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.a());
            NetworkMetricUtils.logError(metrics);
            throw e;
        }
    }

    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    public int getResponseCode() throws IOException {
        recordRequestStart();
        // Only the first read of the status or message sets the response-initiated time, and later
        // calls keep that value.
        if (responseStartUs == -1) {
            responseStartUs = timer.a();
            metrics.setTimeToResponseInitiatedMicros(responseStartUs);
        }
        try {
            int code = connection.getResponseCode();
            metrics.setHttpResponseCode(code);
            return code;
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.a());
            NetworkMetricUtils.logError(metrics);
            throw e;
        }
    }

    public String getResponseMessage() throws IOException {
        recordRequestStart();
        if (responseStartUs == -1) {
            responseStartUs = timer.a();
            metrics.setTimeToResponseInitiatedMicros(responseStartUs);
        }
        try {
            String msg = connection.getResponseMessage();
            // The status code is recorded as well, and it is read after the message.
            metrics.setHttpResponseCode(connection.getResponseCode());
            return msg;
        } catch (IOException e) {
            metrics.setTimeToResponseCompletedMicros(timer.a());
            NetworkMetricUtils.logError(metrics);
            throw e;
        }
    }

    public final void recordRequestStart() {
        if (connectStartUs == -1) {
            timer.c();
            connectStartUs = timer.d;
            metrics.setRequestStartTimeMicros(connectStartUs);
        }

        // A request with no method is recorded as POST when output is enabled and as GET
        // otherwise.
        String method = getRequestMethod();
        if (method != null) {
            metrics.setHttpMethod(method);
        } else if (isDoOutput()) {
            metrics.setHttpMethod("POST");
        } else {
            metrics.setHttpMethod("GET");
        }
    }

    @Override
    public String toString() {
        return connection.toString();
    }
}
