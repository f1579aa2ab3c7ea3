package unnamed;

import lite.newsbreak.R;

/**
 * Font size row: shows the size now in use, below, at or above the normal scale.
 */
public final class ThirdEntryExtraAction implements Consumer2<BaseViewHolder> {
    public final SettingsFragment fragment;

    public ThirdEntryExtraAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(BaseViewHolder holder) {
        float scale = FontSizeConfig.Holder.INSTANCE.fontScale;
        int size = scale < 1.0f ? R.string.font_size_small
                : scale > 1.0f ? R.string.font_size_large : R.string.font_size_middle;
        ((SettingItemViewHolder) holder).setValue(holder.getContext().getString(size));
    }
}
