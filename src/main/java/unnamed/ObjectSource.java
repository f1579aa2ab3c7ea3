package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A source that reads from an InputStream.
 */
public final class ObjectSource implements Closeable {
    public final InputStream in;
    public final Response timeout;

    public ObjectSource(InputStream in, Response timeout) {
        this.in = in;
        this.timeout = timeout;
    }

    /** Reads up to byteCount bytes into sink; -1 at the end of the stream. */
    public long read(Buffer2 sink, long byteCount) throws IOException {
        timeout.throwIfReached();
        byte[] bytes = new byte[(int) Math.min(byteCount, BufferSegment.SIZE)];
        int read = in.read(bytes);
        if (read == -1) {
            return -1;
        }
        sink.write(bytes, 0, read);
        return read;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
