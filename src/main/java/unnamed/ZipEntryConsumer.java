package unnamed;

import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipFile;

/**
 * A callback to execute an operation on selected entries of a zip file.
 */
public interface ZipEntryConsumer {
    /**
     * Invoked with the opened zip file and the selected entries.
     *
     * @param zipFile The opened zip file.
     * @param entries Set with the selected entries.
     * @throws IOException In case of an I/O error.
     */
    void consume(ZipFile zipFile, Set<ZipEntryInfo> entries) throws IOException;
}
