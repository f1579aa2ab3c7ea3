/*
 * Binds the settings about row: a tap records an "about" page view, then opens the about page.
 */
package unnamed;

import android.content.Intent;

import com.renteto.ui.settings.about.AboutActivity;

/**
 * About row: a tap opens the about page.
 */
public final class EighthEntryAction implements Consumer2<BaseViewHolder> {
    public final SettingsFragment fragment;

    public EighthEntryAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(BaseViewHolder holder) {
        ((SettingItemViewHolder) holder).setItemClickListener(row -> {
            // The page view is recorded before the about page starts, and fragment.context is read
            // at tap time.
            fragment.trackPageView("about");
            fragment.startActivity(new Intent(fragment.context, AboutActivity.class));
        });
    }
}
