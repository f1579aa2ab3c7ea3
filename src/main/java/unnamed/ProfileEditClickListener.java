/*
 * Click handler for the settings screen. It opens the profile info activity for the current user,
 * passing a self flag, an id, the nickname and the picture URL, and asks for a result under
 * request code 108.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.renteto.ui.settings.profile.ProfileInfoActivity;

import java.util.Objects;

public final class ProfileEditClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    public ProfileEditClickListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.host;
        Objects.requireNonNull(settingsFragment);
        UserProfile configStore = AppSettingsManager.getInstance().getConfigStore();
        // Nothing happens when no profile is stored or the stored profile is a guest.
        if (configStore != null && !configStore.isGuest()) {
            Intent intent = new Intent(settingsFragment.context, ProfileInfoActivity.class);
            intent.putExtra("self", true);
            // The id comes from AppState rather than from the stored profile object.
            intent.putExtra("profileId", AppState.getReversedDeviceId());
            intent.putExtra("profileName", configStore.nickname);
            intent.putExtra("profileImage", configStore.profileUrl);
            settingsFragment.startActivityForResult(intent, 108);
        }
    }
}
