package unnamed;

/**
 * Shows a SettingEntry in a settings row: icon, title, and no value until an action sets one.
 */
public final class SettingItemBinder implements ItemBinder {
    public static final SettingItemBinder INSTANCE = new SettingItemBinder();

    @Override
    public void bind(BaseViewHolder holder, Object data) {
        SettingItemViewHolder row = (SettingItemViewHolder) holder;
        SettingEntry entry = (SettingEntry) data;
        row.titleView.setText(entry.titleRes);
        row.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(entry.iconRes, 0, 0, 0);
        row.titleView.setCompoundDrawablePadding(DimenUtils.dpToPx(16));
        row.setValue(null);
    }
}
