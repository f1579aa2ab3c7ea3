/*
 * Pairs a layout id and holder creator with an ItemBinder, and bind just forwards to that binder.
 * The second constructor copies the layout id and creator from an existing factory.
 */
package unnamed;

/**
 * A holder factory together with the binder that fills its holders.
 */
public class ItemBinder2<VH extends BaseViewHolder, D> extends BaseViewHolder.ViewHolderFactory<VH> {
    public final ItemBinder binder;

    public ItemBinder2(int layoutId, BaseViewHolder.ViewHolderCreator<VH> creator, ItemBinder binder) {
        super(layoutId, creator);
        this.binder = binder;
    }

    public ItemBinder2(BaseViewHolder.ViewHolderFactory<VH> factory, ItemBinder binder) {
        this(factory.layoutId, factory.creator, binder);
    }

    public void bind(VH holder, D data) {
        binder.bind(holder, data);
    }
}
