package unnamed;

import java.io.Closeable;

/**
 * A statement holding bound values; closing it releases them.
 */
public interface BindTarget extends Closeable {
    @Override
    void close();
}
