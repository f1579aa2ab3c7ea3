package unnamed;

/**
 * Fills a holder with one item's data.
 */
public interface ItemBinder {
    void bind(BaseViewHolder holder, Object data);

    /**
     * A binder for other data: function turns it into the data this binder takes.
     */
    default ItemBinder withFunction(BinderFunction function) {
        return ItemBinderDefaults.withFunction(this, function);
    }

    /**
     * A binder that runs this binder, then next, on the same holder and data.
     */
    default ItemBinder andThen(ItemBinder next) {
        return ItemBinderDefaults.andThen(this, next);
    }
}
