package unnamed;

import android.view.View;

/**
 * Tap on a picked location row: opens its buttons, or closes them when they are open.
 */
public final class RowPressListener implements View.OnClickListener {
    public final LocationListAdapter adapter;
    public final int position;

    public RowPressListener(LocationListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.toggleSelection(position);
    }
}
