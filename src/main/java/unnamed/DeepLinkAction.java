package unnamed;

import android.app.Activity;

/**
 * What a matched deep link does when it is run from an activity.
 */
public interface DeepLinkAction {
    void run(Activity activity);
}
