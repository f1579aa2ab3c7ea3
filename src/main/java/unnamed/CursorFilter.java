/*
 * Runs search-suggestion queries on the Filter's background thread and passes the resulting cursor
 * back to the adapter when results are published. The callback is stored as a bare interface, but
 * every method casts it to QuerySuggestionAdapter or BaseCursorAdapter, so a callback of any other
 * type fails with ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

/**
 * Custom implementation of a {@link Filter} that uses a {@link CursorFilterCallback}
 * to convert key constraints into database queries.
 */
public class CursorFilter extends Filter {

	public interface CursorFilterCallback {}

	public CursorFilterCallback callback;

	public CursorFilter(CursorFilterCallback callback) {
		this.callback = callback;
	}

	@Override
	public CharSequence convertResultToString(Object resultValue) {
		return ((QuerySuggestionAdapter)callback).convertToString((Cursor)resultValue);
	}

	@Override
	public Filter.FilterResults performFiltering(CharSequence constraint) {
		QuerySuggestionAdapter adapter = (QuerySuggestionAdapter) callback;
		String query = constraint == null ? "" : constraint.toString();
		Cursor cursor = null;
		// Queries only while both the search view and its window are visible; otherwise the result
		// is empty and the current cursor stays in place.
		if (adapter.searchView.getVisibility() == View.VISIBLE
				&& adapter.searchView.getWindowVisibility() == View.VISIBLE) {
			try {
				cursor = adapter.runQuery(adapter.searchable, query, 50);
				if (cursor != null) {
					// Makes the query run here, on the filtering thread
					cursor.getCount();
				}
			} catch (RuntimeException e) {
				// A failing query is treated as no results instead of propagating out of the
				// filtering thread.
				cursor = null;
			}
		}

		Filter.FilterResults results = new Filter.FilterResults();
		if (cursor != null) {
			results.count = cursor.getCount();
			results.values = cursor;
		} else {
			results.count = 0;
			results.values = null;
		}
		return results;
	}

	@Override
	public void publishResults(CharSequence constraint, Filter.FilterResults results) {
		Cursor oldCursor = ((BaseCursorAdapter) callback).cursor;

		// Swaps in the cursor only when it is non-null and differs from the current one; an empty
		// result leaves the adapter showing its old rows.
		if (results.values != null && results.values != oldCursor) {
			((QuerySuggestionAdapter)callback).changeCursor((Cursor) results.values);
		}
	}
}
