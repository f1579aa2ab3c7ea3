package unnamed;

/**
 * Font size row: a tap opens the font size screen.
 */
public final class ThirdEntryAction implements Consumer2<BaseViewHolder> {
    public final SettingsFragment fragment;

    public ThirdEntryAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(BaseViewHolder holder) {
        ((SettingItemViewHolder) holder).setItemClickListener(new FontSizeClickHandler(fragment));
    }
}
