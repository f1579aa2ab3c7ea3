/*
 * Delivers one item to a listener the first time a view holder is bound, then forgets it so later
 * binds do nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class SingleItemBinder<T> implements ItemViewAdapter {
    public T item;
    public final ItemConsumer<T> listener;

    public interface ItemConsumer<T> {
        void accept(T t);
    }

    public SingleItemBinder(T t, ItemConsumer<T> itemConsumer) {
        this.item = t;
        this.listener = itemConsumer;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The holder must be a BinderViewHolder, or the cast throws.
        BinderViewHolder holder = (BinderViewHolder) viewHolder;
        ItemConsumer<T> itemConsumer = this.listener;
        T t = this.item;
        // A null listener or item skips delivery. Nulling the item after accept keeps rebinds from
        // delivering it again.
        if (itemConsumer != null && t != null) {
            itemConsumer.accept(t);
            this.item = null;
        }
    }

    @Override
    public ViewHolderCreator<BinderViewHolder> getAdapterHelper() {
        // Holders are made with the BinderViewHolder constructor.
        return BinderViewHolder::new;
    }
}
