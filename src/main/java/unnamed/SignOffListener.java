package unnamed;

import android.content.DialogInterface;

import com.renteto.ui.settings.profile.ProfilePageActivity;

/**
 * Signs the user off after confirmation: the account's local data is cleared, a blank guest
 * profile takes its place and a new guest account is requested, then the page closes.
 */
public final class SignOffListener implements DialogInterface.OnClickListener {
    public final ProfilePageActivity activity;

    public SignOffListener(ProfilePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserProfile profile = AppSettingsManager.getInstance().getConfigStore();
        UserProfile.logout(profile, true);
        UserProfile guest = new UserProfile();
        guest.save();
        AppSettingsManager.getInstance().setConfigStore(guest);
        new GuestAccountController(activity).createGuest(false, "Profile Page");
        activity.setResult(ProfilePageActivity.RESULT_OK);
        activity.finish();
    }
}
