/*
 * Schema step that adds a nullable payload_encoding TEXT column to events, so existing rows read
 * NULL there; running it twice fails because SQLite rejects a duplicate column.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration implements DatabaseSchema.Migration {
    public static final PayloadEncodingMigration INSTANCE =
            new PayloadEncodingMigration();

    @Override
    public void migrate(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
