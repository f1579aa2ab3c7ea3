/*
 * Stops a fragment's running animation when a cancel signal fires: the animating-away view is
 * detached from the fragment before its animation is cleared, and the animator reference is
 * dropped in every case.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public class FragmentCancelListener implements CancelSignal.OnCancelListener {
    public final Fragment fragment;

    public FragmentCancelListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        if (fragment.getAnimatingAway() != null) {
            View view = fragment.getAnimatingAway();
            fragment.setAnimatingAway(null);
            view.clearAnimation();
        }
        fragment.setAnimator(null);
    }
}
