package unnamed;

import android.content.DialogInterface;

import com.renteto.ui.settings.profile.ProfileInfoActivity;

/**
 * The confirm button of the block dialog on a profile page: blocks the user; once the server has
 * done so, the page offers unblock and reports the change when it is left.
 */
public final class BlockConfirmListener implements DialogInterface.OnClickListener {
    public final ProfileInfoActivity activity;

    public BlockConfirmListener(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BlockUserRequest request = new BlockUserRequest(task -> {
            activity.profileInfo.blocked = 1;
            activity.blockChanged = true;
            activity.updateBlockButton();
        }, null);
        request.setTarget(activity.profileId, true);
        request.dispatch();
        StringUtils.sendJsonEvent("profileId", activity.profileId, "Block User from Profile", false);
    }
}
