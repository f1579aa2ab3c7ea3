// Stand-in for Crashlytics' file-backed queue; ElementReader reads one element of the given length.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface FileQueue {
    interface ElementReader {
        void read(InputStream in, int length) throws IOException;
    }
}
