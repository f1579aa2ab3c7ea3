package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema steps of the event store's database.
 */
public final class DatabaseSchema {

    private DatabaseSchema() {
    }

    /**
     * One step that brings the database's schema up by one version.
     */
    public interface Migration {
        void migrate(SQLiteDatabase db);
    }
}
