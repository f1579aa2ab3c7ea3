/*
 * Click consumer for a settings fragment. It records a "font_size" page view, then opens
 * FontSizeActivity.
 */
package unnamed;

import android.content.Intent;

import com.renteto.ui.settings.FontSizeActivity;

public final class FontSizeClickHandler implements Consumer2 {
    public final SettingsFragment activity;

    @Override
    public final void accept(Object obj) {
        SettingsFragment settingsFragment = this.activity;
        BaseViewHolder baseViewHolder = (BaseViewHolder) obj;
        settingsFragment.trackPageView("font_size");
        // The intent is built from the fragment's context field. Tracking happens before the
        // activity starts.
        settingsFragment.startActivity(new Intent(settingsFragment.context, FontSizeActivity.class));
    }

    @Override
    public Consumer2 andThen(Consumer2 consumer2) {
        return FlowKt.combine((Consumer2) this, consumer2);
    }

    public FontSizeClickHandler(SettingsFragment settingsFragment) {
        this.activity = settingsFragment;
    }
}
