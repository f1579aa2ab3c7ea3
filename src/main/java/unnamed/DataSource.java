package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bytes of known length that can be read from any offset.
 */
public abstract class DataSource implements Closeable {
    public abstract long getLength();

    /**
     * A stream over length bytes starting at offset; the caller closes it.
     */
    public abstract InputStream openStream(long offset, long length) throws IOException;
}
