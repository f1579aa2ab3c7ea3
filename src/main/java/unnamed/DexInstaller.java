/*
 * Declares two ways to add dex files to a class loader: a set of directories at once, or a single
 * file with a boolean result.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public interface DexInstaller {
    void installSecondaryDexes(ClassLoader classLoader, Set<File> dexDirs);

    boolean installDexFile(ClassLoader classLoader, File dexFile, File dexMetaFile, boolean dexDirectory);
}
