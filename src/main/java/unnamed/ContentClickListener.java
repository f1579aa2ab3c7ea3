package unnamed;

import android.view.View;

import com.renteto.ui.settings.about.AboutActivity;

/**
 * Tap on the about page. After a long press (ContentLongClickListener), the fifth tap shows the
 * developer mode and careers buttons; taps without one are not counted.
 */
public final class ContentClickListener implements View.OnClickListener {
    public static final int TAPS_TO_REVEAL = 5;

    public final AboutActivity activity;

    public ContentClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.devModeEnabled) {
            return;
        }
        activity.tapCount++;
        if (activity.tapCount >= TAPS_TO_REVEAL) {
            activity.devModeButton.setVisibility(View.VISIBLE);
            activity.applyJobButton.setVisibility(View.VISIBLE);
        }
    }
}
