package unnamed;

import android.database.Cursor;
import android.view.View;

/**
 * The search-suggestion adapter behind a CursorFilter: runs the suggestion query for the
 * searchable, shows a new cursor and turns a row into its text. Only the members its filter uses.
 */
public abstract class QuerySuggestionAdapter extends BaseCursorAdapter
        implements CursorFilter.CursorFilterCallback {
    public View searchView;
    public Object searchable;

    public abstract Cursor runQuery(Object searchable, String query, int limit);

    public abstract CharSequence convertToString(Cursor cursor);

    public abstract void changeCursor(Cursor cursor);
}
