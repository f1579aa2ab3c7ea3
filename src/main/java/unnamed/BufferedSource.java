package unnamed;

import java.io.IOException;

/**
 * A source that reads ahead into its own buffer.
 */
public interface BufferedSource extends Source {
    /** The buffer holding the bytes read ahead and not yet consumed. */
    Buffer buffer();

    /** True when no more bytes can be read. */
    boolean exhausted() throws IOException;

    /** Reads and discards byteCount bytes. */
    void skip(long byteCount) throws IOException;
}
