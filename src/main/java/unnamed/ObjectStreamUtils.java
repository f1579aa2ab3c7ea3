/*
 * Factory methods that wrap java.io streams as an ObjectSource or an ObjectSink, each paired with
 * the Response timeout it checks before every read or write.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

/**
 * Makes sources and sinks of java.io streams.
 */
public final class ObjectStreamUtils {
    public static final Logger logger = Logger.getLogger(ObjectStreamUtils.class.getName());

    private ObjectStreamUtils() {
    }

    /**
     * The returned source copies at most BufferSegment.SIZE bytes per read call, however large
     * byteCount is.
     */
    public static ObjectSource createInputWrapper(InputStream in, Response timeout) {
        return new ObjectSource(in, timeout);
    }

    public static ObjectSink createOutputWrapper(OutputStream out, Response timeout) {
        return new ObjectSink(out, timeout);
    }
}
