package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled statement; arguments are bound on delegate.
 */
public class CacheEntry {
    public final SupportSQLiteStatement delegate;

    public CacheEntry(SupportSQLiteStatement delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the number of rows changed.
     */
    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }
}
