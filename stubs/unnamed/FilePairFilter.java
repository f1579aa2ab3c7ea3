// Stand-in for a library file filter that is asked about an event and a file in a directory.
package unnamed;

import java.io.File;

public interface FilePairFilter {
    boolean accept(Object event, File file, File directory);
}
