package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.renteto.ui.settings.profile.ProfilePageActivity;

/**
 * Closes the picture dialog and asks for read access to images; the page opens the gallery once
 * it is granted (request 105).
 */
public final class ChooseGalleryListener implements View.OnClickListener {
    public final ProfilePageActivity activity;
    public final Dialog dialog;

    public ChooseGalleryListener(ProfilePageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 105);
    }
}
