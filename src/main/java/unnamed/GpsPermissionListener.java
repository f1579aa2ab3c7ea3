package unnamed;

import com.renteto.data.Location;
import com.renteto.ui.guide.UserGuideActivity;

/**
 * Takes the first location answer after the onboarding's permission grant: with a location the
 * onboarding goes on to the login page, without one the user picks from the hinted locations.
 */
public final class GpsPermissionListener implements LocationUtil.LocationCallback {
    public final UserGuideActivity activity;

    public GpsPermissionListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(Location loc) {
        // A later fix from the continuous updates does not move the onboarding again.
        LocationUtil.listener = null;
        if (loc == null) {
            activity.sendOnboardingRequest();
            return;
        }
        activity.loadingHelper.setLoading(false);
        activity.showLoginPage();
    }
}
