/*
 * Collects every visited file into the host holder and clears its success flag when any visit
 * fails.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class FileCollectorCallback implements FileVisitorCallback {

    public final ResultHolder3 host;

    public FileCollectorCallback(final ResultHolder3 holder) {
        host = holder;
    }

    @Override
    public final void onFileVisited(final ZipEntryInfo entry, final File file, final boolean success) throws IOException {
        host.files.add(file);
        // The flag is only ever cleared here, so one failure keeps it false.
        if (! success) { host.allSucceeded.set(false); }
    }
}
