package unnamed;

/**
 * One row of a MultiTypeAdapter: the factory of its holder and what fills the holder (none for a
 * row that is only its layout).
 */
public class AdapterItem {
    public final BaseViewHolder.ViewHolderFactory<?> factory;
    public final Consumer2<BaseViewHolder> binder;

    public AdapterItem(BaseViewHolder.ViewHolderFactory<?> factory, Consumer2<BaseViewHolder> binder) {
        this.factory = factory;
        this.binder = binder;
    }

    public BaseViewHolder.ViewHolderFactory<?> getFactory() {
        return factory;
    }

    public Consumer2<BaseViewHolder> getBinder() {
        return binder;
    }
}
