/*
 * Opens ManagePushActivity from the fragment's host activity when tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renteto.ui.settings.notification.ManagePushActivity;

/**
 * The inbox's settings icon opens the push notification settings.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public SettingsClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null once the fragment is detached; the check skips the tap instead of
        // building an Intent with a null context.
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), ManagePushActivity.class));
        }
    }
}
