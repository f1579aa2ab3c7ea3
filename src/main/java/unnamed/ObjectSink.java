/*
 * Adapts an OutputStream to the Delegate sink interface. Each write first checks the shared
 * Response timeout and then writes the requested bytes, while flush and close go straight to the
 * stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A sink that writes to an OutputStream.
 */
public final class ObjectSink implements Delegate {
    public final OutputStream out;
    public final Response timeout;

    public ObjectSink(OutputStream out, Response timeout) {
        this.out = out;
        this.timeout = timeout;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        // The timeout is checked before any bytes are taken from source, so a reached timeout
        // leaves source as it was.
        timeout.throwIfReached();
        // The requested bytes come out of source as one array and go out in a single write call.
        out.write(source.readByteArray(byteCount));
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    @Override
    public Response timeout() {
        return timeout;
    }
}
