package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Called for each file visited, with the zip entry it came from and whether it was handled.
 */
public interface FileVisitorCallback {
    void onFileVisited(ZipEntryInfo entry, File file, boolean success) throws IOException;
}
