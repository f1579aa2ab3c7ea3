/*
 * Abstraction over a SQLite open helper that hands out a SupportSQLiteDatabase. A Factory builds a
 * helper from a Configuration2, which bundles the context, database name, Callback and no-backup
 * choice. The Callback carries the schema version and the upgrade hook.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import java.io.Closeable;
import java.io.File;

public interface DbOpenHelper extends Closeable {
    @Override
    void close();
    String getDatabaseName();
    SupportSQLiteDatabase getDatabase();
    void setWriteAheadLoggingEnabled(final boolean enabled);

    interface Factory {
        DbOpenHelper create(final Configuration2 config);
    }

    class Configuration2 {
        public final Context context; public final String name;
        public final Callback callback; public final boolean useNoBackup;

        public Configuration2(
            final Context context,
            final String name,
            final Callback callback,
            final boolean useNoBackup
        ) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackup = useNoBackup;
        }
    }

    abstract class Callback {
        /**
         * Schema version that the database is opened at and compared against in onUpgrade.
         */
        public final int version;

        public Callback(int version) { this.version = version; }

        public abstract void onUpgrade(final SupportSQLiteDatabase db,
                int oldVersion, final int newVersion);

        public final void deleteDatabase(String dbPath) {
            // Skips in-memory databases, matched case-insensitively, since they have no file.
            if (dbPath.equalsIgnoreCase(":memory:")) return;
            // Also skips blank paths, such as "  ".
            if (dbPath.trim().length() == 0) return;
            // Deletes the database file and its companion files; any failure is swallowed, so the
            // caller gets no signal.
            try { SQLiteDatabase.deleteDatabase(new File(dbPath)); }
            catch (final Exception ignored) {}
        }
    }
}
