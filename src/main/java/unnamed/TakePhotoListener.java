package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.renteto.ui.settings.profile.ProfilePageActivity;

import java.io.File;

/**
 * Closes the picture dialog and lets the camera write a photo to the avatar file; the page
 * uploads that file when the camera returns (request 34567).
 */
public final class TakePhotoListener implements View.OnClickListener {
    public final ProfilePageActivity activity;
    public final Dialog dialog;

    public TakePhotoListener(ProfilePageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.avatarPath = ParticleAppUtils.getAvatarPath(activity);
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(activity.avatarPath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 34567);
    }
}
