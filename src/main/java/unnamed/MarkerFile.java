/*
 * Names an empty marker file inside a directory fetched from DirectoryProvider. createMarker
 * returns false when the file already exists or when an IOException is caught and logged instead
 * of thrown.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class MarkerFile {
    public final String name;
    public final DirectoryProvider directory;

    public MarkerFile(String name, DirectoryProvider directory) {
        this.name = name;
        this.directory = directory;
    }

    /**
     * @return true if the marker was created
     */
    public boolean createMarker() {
        try {
            return getMarkerFile().createNewFile();
        } catch (IOException e) {
            Logger4.INSTANCE.error("Error creating marker: " + name, e);
        }
        return false;
    }

    public final File getMarkerFile() {
        // The directory is looked up on every call, so a provider that returns a new directory is
        // followed.
        return new File(directory.getDirectory(), name);
    }
}
