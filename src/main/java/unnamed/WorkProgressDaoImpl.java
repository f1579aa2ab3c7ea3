/*
 * Deletes WorkProgress rows, either those of one work spec id or the whole table, each through a
 * shared statement holder. Each delete must run off the main thread. It acquires the statement,
 * binds any parameter, runs the update in a transaction and marks the transaction successful
 * before ending it. On failure it ends the transaction, releases the statement and rethrows. On
 * success it clears the in-use flag only when the acquired entry is the holder's cached one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WorkProgressDaoImpl implements WorkProgressDao {
    public final ResourceFactory database;
    public final SharedResource deleteByWorkSpecStatement;
    public final SharedResource deleteAllStatement;

    public WorkProgressDaoImpl(ResourceFactory androidDatabase) {
        database = androidDatabase;
        new AtomicBoolean(false);

        deleteByWorkSpecStatement = new SharedResource(androidDatabase) {
            @Override
            public String key() {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
        };

        deleteAllStatement = new SharedResource(androidDatabase) {
            @Override
            public String key() {
                return "DELETE FROM WorkProgress";
            }
        };
    }

    public void deleteByWorkSpecId(String workSpecId) {
        database.assertNotMainThread();
        CacheEntry acquire = deleteByWorkSpecStatement.acquire();
        // A null id is bound as SQL NULL; under SQL comparison rules, "= NULL" matches no rows, so
        // nothing is deleted.
        if (workSpecId == null) {
            acquire.delegate.bindNull(1);
        } else {
            acquire.delegate.bindString(1, workSpecId);
        }
        database.beginTransaction();

        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            database.endTransaction();
            deleteByWorkSpecStatement.release(acquire);
            throw e;
        }
        // Ending the transaction after setTransactionSuccessful commits the delete.
        database.endTransaction();
        SharedResource statement = deleteByWorkSpecStatement;
        // Only the holder's cached entry is flagged free here; an entry that is not the cache is
        // left as acquired.
        if (acquire == statement.cachedValue) {
            statement.inUse.set(false);
        }
    }

    public void deleteAll() {
        database.assertNotMainThread();
        CacheEntry acquire = deleteAllStatement.acquire();
        database.beginTransaction();

        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            database.endTransaction();
            deleteAllStatement.release(acquire);
            throw e;
        }
        // Commits the table-wide delete.
        database.endTransaction();
        SharedResource statement = deleteAllStatement;
        // As in deleteByWorkSpecId, the in-use flag is cleared only for the cached entry.
        if (acquire == statement.cachedValue) {
            statement.inUse.set(false);
        }
    }
}
