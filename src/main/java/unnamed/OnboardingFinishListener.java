package unnamed;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.renteto.ui.guide.UserGuideActivity;

/**
 * Told when the onboarding's guest account is ready (0) or could not be made. With an account the
 * onboarding asks for the location permission; without one it goes to the login page, which
 * offers the guest login again.
 */
public final class OnboardingFinishListener implements PurchaseFlowController.ResultListener {
    public final UserGuideActivity activity;

    public OnboardingFinishListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code) {
        activity.loadingHelper.setLoading(false);
        if (code != 0) {
            activity.showLoginPage();
            return;
        }
        // The answer arrives in UserGuideActivity.onRequestPermissionsResult (request 2001).
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2001);
    }
}
