/*
 * A stateless singleton binder that fills a card view holder from a card item by setting the icon
 * resource and the title text. Its composition methods hand off to ItemBinderDefaults, with this
 * binder as the first part.
 */
package unnamed;

public final class ViewHolderBinder implements ItemBinder {
    public static final ViewHolderBinder INSTANCE = new ViewHolderBinder();

    @Override // unnamed.ItemBinder
    public final void bind(BaseViewHolder baseViewHolder, Object obj) {
        // Callers must pass a CardViewHolder and a CardItem, because other types throw
        // ClassCastException.
        CardViewHolder viewHolder = (CardViewHolder) baseViewHolder;
        CardItem item = (CardItem) obj;
        viewHolder.icon.setImageResource(item.iconResId);
        viewHolder.title.setText(item.titleText);
    }

    @Override // unnamed.ItemBinder
    public ItemBinder withFunction(BinderFunction binderFunction) {
        // Composition is delegated to ItemBinderDefaults; this stateless singleton only supplies bind.
        return ItemBinderDefaults.withFunction(this, binderFunction);
    }

    @Override // unnamed.ItemBinder
    public ItemBinder andThen(ItemBinder itemBinder) {
        return ItemBinderDefaults.andThen(this, itemBinder);
    }
}
