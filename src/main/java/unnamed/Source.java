package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies bytes: read moves up to byteCount bytes into sink and returns how many it moved, or -1
 * when no more bytes will come.
 */
public interface Source extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Response timeout();
}
