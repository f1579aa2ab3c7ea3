package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * A back button: on an activity it acts as the system back key; in a fragment shown inside a
 * dialog it closes that dialog, otherwise it acts as back on the fragment's activity.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Fragment fragment;

    public BackClickListener(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public BackClickListener(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (activity != null) {
            activity.onBackPressed();
            return;
        }
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismiss();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
