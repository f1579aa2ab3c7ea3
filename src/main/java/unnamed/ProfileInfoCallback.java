/*
 * Finishes a ProfileRequest for ProfileInfoActivity. The spinner is hidden on any result. A
 * successful profile is then stored on the activity and shown, and the block button is wired
 * unless the page is the user's own.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.renteto.data.ProfileInfo;
import com.renteto.ui.settings.profile.ProfileInfoActivity;

/**
 * Fills the profile page from the loaded profile; names and avatar given by the caller stay when
 * the profile has none.
 */
public final class ProfileInfoCallback implements RequestContext {
    public final ProfileInfoActivity activity;

    public ProfileInfoCallback(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(ApiTask task) {
        // A finishing activity gets no view updates, not even the spinner.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        ProfileInfo info = ((ProfileRequest) task).profile;
        if (!task.status.isOk() || info == null) {
            return;
        }
        // The profileId the page was opened with replaces whatever id the parsed profile held.
        info.profileId = activity.profileId;
        activity.profileInfo = info;
        if (!TextUtils.isEmpty(info.nickName)) {
            activity.nicknameView.setText(info.nickName);
        }
        if (!TextUtils.isEmpty(info.profile)) {
            activity.avatarView.loadImage(info.profile, 18);
        }
        // Location and time are set even when empty, unlike the name and avatar, which keep the
        // caller's values.
        activity.locationView.setText(info.location);
        activity.timeView.setText(info.time);
        activity.detailView.setVisibility(View.VISIBLE);
        activity.updateBlockButton();
        if (!activity.fromSelf) {
            activity.blockContainer.setOnClickListener(new BlockUserClickListener(activity));
        }
    }
}
