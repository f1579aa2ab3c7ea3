/*
 * Adapts ItemViewHolder to ItemViewAdapter: holders are built by its constructor, and binding only
 * casts the holder without setting any data.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolderBinder implements ItemViewAdapter {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
    }

    @Override
    public ViewHolderCreator<ItemViewHolder> getAdapterHelper() {
        return ItemViewHolder::new;
    }
}
