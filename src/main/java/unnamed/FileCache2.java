/*
 * Contract for a file cache keyed by CacheKey: store writes an entry through a Callback, getFile
 * looks one up, and clear empties the cache.
 */
package unnamed;

import java.io.File;

public interface FileCache2 {
    void clear();

    void store(CacheKey key, Callback callback);

    File getFile(CacheKey key);

    public interface Callback {
    }

    public interface Config {
    }
}
