package unnamed;

/**
 * Shows a SettingEntry in a secondary row: the title only; the row's action fills the value.
 */
public final class SecondarySettingBinder implements ItemBinder {
    public static final SecondarySettingBinder INSTANCE = new SecondarySettingBinder();

    @Override
    public void bind(BaseViewHolder holder, Object data) {
        SecondarySettingViewHolder row = (SecondarySettingViewHolder) holder;
        SettingEntry entry = (SettingEntry) data;
        row.titleView.setText(entry.titleRes);
    }
}
