// Stand-in for the crash reporter's file store: gives the directory that marker files are kept in.
package unnamed;

import java.io.File;

public interface DirectoryProvider {
    File getDirectory();
}
