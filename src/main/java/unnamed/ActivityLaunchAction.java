/*
 * Deep-link action that starts the intent chosen by the route, using whatever activity run is
 * given as the starting context.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Deep-link action that starts the activity of launchIntent.
 */
public final class ActivityLaunchAction implements DeepLinkAction {
    public final Intent launchIntent;

    public ActivityLaunchAction(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    @Override
    public void run(Activity activity) {
        activity.startActivity(this.launchIntent);
    }
}
