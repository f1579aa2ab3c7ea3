package unnamed;

import android.content.DialogInterface;

import com.renteto.ui.settings.profile.ProfileInfoActivity;

/**
 * The block dialog of a profile page was cancelled: the block button shows the profile's state as
 * it was.
 */
public final class BlockCancelListener implements DialogInterface.OnCancelListener {
    public final ProfileInfoActivity activity;

    public BlockCancelListener(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.updateBlockButton();
    }
}
