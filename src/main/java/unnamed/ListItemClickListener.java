/*
 * Forwards a click on a view to a card callback, passing the item and position that were fixed
 * when the listener was built; nothing happens when the callback is null.
 */
package unnamed;

import android.view.View;

import com.renteto.data.ListViewItemData;

public final class ListItemClickListener implements View.OnClickListener {

    public final CardClickCallback listener;
    public final ListViewItemData item;
    public final int position;

    @Override
    public final void onClick(View view) {
        CardClickCallback listener = this.listener;
        ListViewItemData item = this.item;
        int position = this.position;
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    public ListItemClickListener(CardClickCallback listener, ListViewItemData item, int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }
}
