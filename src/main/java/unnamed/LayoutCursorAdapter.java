/*
 * CursorAdapter that creates every row view by inflating one layout resource, leaving the binding
 * of cursor data to subclasses.
 */
package unnamed;

import androidx.cursoradapter.widget.CursorAdapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutCursorAdapter extends CursorAdapter {
    /**
     * Keeps the layout given at construction; layoutId is the one newView actually inflates and,
     * being public, can be changed later.
     */
    public int initialLayoutId;
    public int layoutId;
    public LayoutInflater inflater;

    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor fromCursor, boolean autoRequery) {
        super(context, fromCursor, autoRequery);
        this.initialLayoutId = layout;
        this.layoutId = layout;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing parent with attachToRoot false lets the layout's parameters resolve against the
        // list while leaving the attaching of the row to the adapter's owner.
        return inflater.inflate(layoutId, parent, false);
    }
}
