/*
 * Installs the reading history row's tap action on a settings row holder; the holder must be a
 * SettingItemViewHolder or the cast throws.
 */
package unnamed;

import android.content.Intent;

import com.renteto.ui.settings.ReadingHistoryActivity;

/**
 * Reading history row: a tap opens the articles read.
 */
public final class SecondEntryAction implements Consumer2<BaseViewHolder> {
    public final SettingsFragment fragment;

    public SecondEntryAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(BaseViewHolder holder) {
        ((SettingItemViewHolder) holder).setItemClickListener(row -> {
            // The page view is logged first, on each tap, before the history screen opens.
            fragment.trackPageView("history");
            fragment.startActivity(new Intent(fragment.context, ReadingHistoryActivity.class));
        });
    }
}
