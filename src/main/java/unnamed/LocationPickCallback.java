package unnamed;

import com.renteto.ui.guide.UserGuideActivity;

/**
 * Takes the location list the server keeps after the onboarding pick, then moves the onboarding
 * on to the login page.
 */
public final class LocationPickCallback implements Consumer2<ApiTask> {
    public final UserGuideActivity activity;

    public LocationPickCallback(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiTask task) {
        AppSettingsManager.getInstance().updateLocations(((UpdateLocationsTask) task).locations, true, true);
        activity.loadingHelper.setLoading(false);
        activity.showLoginPage();
    }
}
