package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Receives bytes: write moves byteCount bytes out of source into this sink.
 */
public interface Delegate extends Closeable, Flushable {
    void write(Buffer2 source, long byteCount) throws IOException;

    Response timeout();
}
