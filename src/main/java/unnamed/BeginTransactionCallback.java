/*
 * Transaction-start handler that opens a transaction on the SQLite database it was built with.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class BeginTransactionCallback implements Database.TransactionHandler {

    public final SQLiteDatabase database;

    public BeginTransactionCallback(SQLiteDatabase sQLiteDatabase) {
        this.database = sQLiteDatabase;
    }

    @Override
    public Object start() {
        SQLiteDatabase sQLiteDatabase = this.database;
        DbLogger dbLogger = Database.logger;
        sQLiteDatabase.beginTransaction();
        // Nothing is produced here; per SQLiteDatabase rules, every beginTransaction must later be
        // matched by endTransaction on the same thread.
        return null;
    }
}
