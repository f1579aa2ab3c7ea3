package unnamed;

import java.io.File;

/**
 * Tells whether the optimized form of a dex file already exists.
 */
public interface OptimizedPathCheck {
    boolean isOptimizedPath(Object path, File file, File fileCopy);
}
