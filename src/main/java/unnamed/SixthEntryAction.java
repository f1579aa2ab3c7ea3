/*
 * Binds the settings list's help center row by giving its holder a click listener that starts
 * HelpCenterActivity from the fragment's context.
 */
package unnamed;

import android.content.Intent;

import com.renteto.ui.settings.HelpCenterActivity;

/**
 * Help center row: a tap opens the help center.
 */
public final class SixthEntryAction implements Consumer2<BaseViewHolder> {
    public final SettingsFragment fragment;

    public SixthEntryAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The holder must be a SettingItemViewHolder; any other type throws ClassCastException here.
     */
    @Override
    public void accept(BaseViewHolder holder) {
        ((SettingItemViewHolder) holder).setItemClickListener(row -> {
            // The "help" page view is tracked before the screen starts.
            fragment.trackPageView("help");
            fragment.startActivity(new Intent(fragment.context, HelpCenterActivity.class));
        });
    }
}
