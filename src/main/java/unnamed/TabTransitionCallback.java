package unnamed;

import androidx.fragment.app.Fragment;

import com.renteto.ui.home.HomeActivity;

import lite.newsbreak.R;

/**
 * Runs once a bottom tab's fragment is shown: the home tab gets its own status bar colour, the
 * other tabs colour 0.
 */
public final class TabTransitionCallback implements Runnable {
    public final HomeActivity activity;
    public final Fragment fragment;

    public TabTransitionCallback(HomeActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment == activity.streamFragment) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.bg_home_channel_tab));
        } else {
            activity.getWindow().setStatusBarColor(0);
        }
    }
}
