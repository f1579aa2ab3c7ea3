/*
 * Implements ClientCallbacks with all four methods left empty, so init, register, setup and
 * activity-tracking calls are accepted and ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public class EmptySplitCallbacks implements ClientCallbacks {
    @Override
    public void onInit() {
    }

    @Override
    public void register(Application application) {
    }

    @Override
    public void setup(Application application, boolean z) {
    }

    @Override
    public void trackActivity(Activity activity, String str) {
    }
}
