package unnamed;

/**
 * Fills a row's holder with one fixed piece of data through a binder.
 */
public final class SettingBinding implements Consumer2<BaseViewHolder> {
    public final ItemBinder binder;
    public final Object data;

    public SettingBinding(ItemBinder binder, Object data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void accept(BaseViewHolder holder) {
        binder.bind(holder, data);
    }
}
