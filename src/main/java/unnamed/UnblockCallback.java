package unnamed;

import com.renteto.ui.settings.profile.ProfileInfoActivity;

/**
 * Runs once the server has unblocked the user of the profile page: the page shows the block button
 * again and reports the change when it is left.
 */
public final class UnblockCallback implements Consumer2<ApiTask> {
    public final ProfileInfoActivity activity;

    public UnblockCallback(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ApiTask task) {
        activity.profileInfo.blocked = 0;
        activity.blockChanged = true;
        activity.updateBlockButton();
    }
}
