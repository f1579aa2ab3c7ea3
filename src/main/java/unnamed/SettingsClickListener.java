package unnamed;

import android.content.Intent;
import android.view.View;

import com.renteto.ui.settings.notification.ManagePushActivity;

/**
 * The inbox's settings icon opens the push notification settings.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final NotificationsInboxFragment fragment;

    public SettingsClickListener(NotificationsInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), ManagePushActivity.class));
        }
    }
}
