package unnamed;

public final class ViewHolderBinder implements ItemBinder {
    public static final ViewHolderBinder INSTANCE = new ViewHolderBinder();

    @Override // unnamed.ItemBinder
    public final void bind(BaseViewHolder baseViewHolder, Object obj) {
        CardViewHolder viewHolder = (CardViewHolder) baseViewHolder;
        CardItem item = (CardItem) obj;
        viewHolder.icon.setImageResource(item.iconResId);
        viewHolder.title.setText(item.titleText);
    }

    @Override // unnamed.ItemBinder
    public ItemBinder withContext(BinderContext binderContext) {
        // Composition is delegated to ItemBinderOps; this stateless singleton only supplies bind.
        return ItemBinderOps.withContext(this, binderContext);
    }

    @Override // unnamed.ItemBinder
    public ItemBinder andThen(ItemBinder itemBinder) {
        return ItemBinderOps.andThen(this, itemBinder);
    }
}
