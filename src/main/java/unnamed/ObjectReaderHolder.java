package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A source with a buffer to read it into.
 */
public final class ObjectReaderHolder implements Closeable {
    public final Buffer2 buffer = new Buffer2();
    public final ObjectSource source;

    public ObjectReaderHolder(ObjectSource source) {
        this.source = source;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
