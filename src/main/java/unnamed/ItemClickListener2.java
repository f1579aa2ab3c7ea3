/*
 * Click handler that reports an item and the position captured at construction to the adapter's
 * actionListener. The listener is read at click time, so a callback set or cleared later takes
 * effect, and a null one ignores the click.
 */
package unnamed;

import android.view.View;

import com.renteto.data.ListViewItemData;

public final class ItemClickListener2 implements View.OnClickListener {
    public final NewsFeedAdapter owner;
    public final ListViewItemData item;
    public final int position;

    @Override
    public final void onClick(View view) {
        NewsFeedAdapter adapter = this.owner;
        ListViewItemData item = this.item;
        int position = this.position;

        final CardClickCallback callback = adapter.actionListener;
        if (callback != null) {
            callback.onItemClick(item, position);
        }
    }

    public ItemClickListener2(NewsFeedAdapter owner, ListViewItemData item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }
}
