package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

import java.util.HashMap;

/**
 * Cursor list whose rows can be picked while in edit mode; picked rows are keyed by doc id.
 */
public abstract class SelectableListAdapter extends CursorAdapter {
    public boolean editMode;
    public final HashMap<String, Boolean> selectedItems = new HashMap<>();
    public String filter;

    public SelectableListAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }

    /** Words that reload() searches for; null shows every row. */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    /** Queries the rows again with the current filter. */
    public abstract void reload();

    /** Picks the row of docId, or drops it if it was picked. */
    public void toggleSelection(String docId) {
        if (selectedItems.remove(docId) == null) {
            selectedItems.put(docId, Boolean.TRUE);
        }
        notifyDataSetChanged();
    }
}
