package unnamed;

import android.database.Cursor;

/**
 * A list adapter over a cursor; cursor is the one it currently shows. Only the member its filter
 * reads.
 */
public abstract class BaseCursorAdapter {
    public Cursor cursor;
}
