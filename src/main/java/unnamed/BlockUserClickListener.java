/*
 * Handles a tap on the block control of a profile screen. When the profile's blocked value is 0,
 * the tap only opens a cancelable confirmation dialog, whose buttons and cancel hand off to other
 * listeners. Any other value unblocks at once and logs the event.
 */
package unnamed;

import com.renteto.ui.settings.profile.ProfileInfoActivity;

import lite.newsbreak.R;

public final class BlockUserClickListener implements android.view.View.OnClickListener {
    public final ProfileInfoActivity activity;

    @Override
    public void onClick(android.view.View v) {
        if (this.activity.profileInfo.blocked == 0) {
            new android.app.AlertDialog.Builder(this.activity, R.style.NormalDialog).setCancelable(true).setTitle(R.string.dialog_title_block_user).setMessage(R.string.dialog_message_block_user).setPositiveButton(R.string.dialog_btn_block_user, new BlockConfirmListener(activity)).setNegativeButton(R.string.cancel, CancelClickListener.INSTANCE).setOnCancelListener(new BlockCancelListener(activity)).show();
            return;
        }
        // The unblock path sends the request first and records the analytics event after it, both
        // keyed by the activity's profileId.
        final ProfileInfoActivity profileInfoActivity = this.activity;
        BlockUserRequest request = new BlockUserRequest(new UnblockCallback(profileInfoActivity), null);
        request.setTarget(profileInfoActivity.profileId, false);
        request.dispatch();
        String str = profileInfoActivity.profileId;
        StringUtils.sendJsonEvent("profileId", str, "Unblock User from Profile", false);
    }

    public BlockUserClickListener(ProfileInfoActivity profileInfoActivity) {
        this.activity = profileInfoActivity;
    }
}
