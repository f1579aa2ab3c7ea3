/*
 * On click, asks the host activity of the held LocalTabFragment to open location management with
 * the label "For You" and false.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.renteto.ui.home.BaseHomeActivity;

public final class ForYouClickListener implements View.OnClickListener {
    public final LocalTabFragment activityFragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.activityFragment;
        // Nothing happens when the fragment has no activity or its host is not a BaseHomeActivity.
        if (fragment.getActivity() instanceof BaseHomeActivity) {
            ((BaseHomeActivity) fragment.getActivity()).openManageLocations("For You", false);
        }
    }

    public ForYouClickListener(LocalTabFragment fragment) {
        this.activityFragment = fragment;
    }
}
