/*
 * Binds the settings row by giving its holder a click handler; the cast requires the row to be a
 * SettingItemViewHolder.
 */
package unnamed;

import android.content.Intent;

import com.renteto.ui.settings.SavedListActivity;

/**
 * Saved row: a tap opens the saved articles.
 */
public final class FirstEntryAction implements Consumer2<BaseViewHolder> {
    public final SettingsFragment fragment;

    public FirstEntryAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(BaseViewHolder holder) {
        ((SettingItemViewHolder) holder).setItemClickListener(row -> {
            // The page view is tracked as "favorite" before the saved list opens.
            fragment.trackPageView("favorite");
            fragment.startActivity(new Intent(fragment.context, SavedListActivity.class));
        });
    }
}
