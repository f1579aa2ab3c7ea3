package unnamed;

import android.view.View;

import com.renteto.ui.settings.about.AboutActivity;

/**
 * Long press on the about page: arms the hidden buttons, which the next taps on the page then
 * reveal (see ContentClickListener). The tap count starts over.
 */
public final class ContentLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public ContentLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.devModeEnabled = true;
        activity.tapCount = 0;
        return true;
    }
}
