package unnamed;

import android.text.format.Formatter;

import java.io.File;

/**
 * Clear cache row: shows the size of the app's cache folder; a tap asks whether to clear it.
 */
public final class FifthEntryAction implements Consumer2<BaseViewHolder> {
    public final SettingsFragment fragment;

    public FifthEntryAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(BaseViewHolder holder) {
        SettingItemViewHolder row = (SettingItemViewHolder) holder;
        File cacheDir = holder.getContext().getCacheDir();
        row.setValue(Formatter.formatShortFileSize(holder.getContext(), ParticleAppUtils.getFolderSize(cacheDir)));
        row.setItemClickListener(new ClearCacheAction(fragment));
    }
}
