/*
 * Lets the signed-in user change their avatar and nickname and sign off. Avatar choices go through
 * the dialog from onEditAvatar, whose listener classes receive this activity. Request 34567
 * uploads the file named by avatarPath, while a grant for permission request 105 opens the gallery
 * under request 23456. For a gallery pick, the file path is looked up in MediaStore, copied to the
 * app's avatar path and uploaded; if that fails, AvatarDecodeTask decodes the image from its
 * content stream, saves it and uploads it. A successful upload stores the new URL in the account
 * and reloads the avatar, and onResume rereads the account so changes made elsewhere show on
 * return.
 */
package com.renteto.ui.settings.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renteto.image.NBImageView;
import com.renteto.ui.base.ParticleBaseAppCompatActivity;
import com.renteto.ui.settings.NicknameEditActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import lite.newsbreak.R;

import unnamed.ApiTask;
import unnamed.AppSettingsManager;
import unnamed.AvatarUploadRequest;
import unnamed.CancelClickListener;
import unnamed.ChooseGalleryListener;
import unnamed.ParticleAppUtils;
import unnamed.RequestContext;
import unnamed.SignOffListener;
import unnamed.TakePhotoListener;
import unnamed.UserProfile;

public class ProfilePageActivity extends ParticleBaseAppCompatActivity {

    public TextView nicknameView = null;
    public NBImageView avatarView = null;
    public TextView signOffButton = null;
    public View progressBar = null;

    /**
     * The file uploaded when a 34567 result arrives; while it is null, uploadAvatar does nothing.
     */
    public String avatarPath = null;
    /**
     * Kept so onDestroy can cancel a decode still running when the screen closes.
     */
    public AvatarDecodeTask avatarTask;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewName = "uiProfileV1";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_page_layout);
        setupActionBar();
        setTitle(R.string.profile_center);

        nicknameView = findViewById(R.id.nickname);
        avatarView = findViewById(R.id.profile_img);
        signOffButton = findViewById(R.id.btnSignOff);
        progressBar = findViewById(R.id.progress);

        ParticleAppUtils.logEvent("pageProfile");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (avatarTask != null) {
            // Passing true interrupts the background thread; a cancelled AsyncTask skips
            // onPostExecute.
            avatarTask.cancel(true);
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onResume() {
        super.onResume();
        signOffButton.setVisibility(View.VISIBLE);
        ParticleAppUtils.loadProfileImage(avatarView);
        UserProfile account = AppSettingsManager.getInstance().getConfigStore();
        // Reread on each resume so a nickname changed in NicknameEditActivity appears on return.
        nicknameView.setText(account.nickname);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 34567:
                    uploadAvatar(avatarPath);
                    break;

                case 23456:
                    // A missing result intent or Uri ends the pick with nothing uploaded.
                    if (data == null) break;
                    Uri uri = data.getData();
                    if (uri == null) break;
                    try {
                        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                        // Asks the content resolver for the file-system path behind the picked
                        // Uri; a null cursor ends this case with no upload and no fallback.
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            String filePath;
                            try {
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                filePath = cursor.getString(columnIndex);
                            } finally {
                                cursor.close();
                            }
                            // This local name shadows the field; the picked file is copied to the
                            // app's avatar path and that copy is uploaded.
                            String avatarPath = ParticleAppUtils.getAvatarPath(this);
                            try {
                                ParticleAppUtils.copyFile(new File(filePath), new File(avatarPath));
                                uploadAvatar(avatarPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                                avatarTask = new AvatarDecodeTask();
                                avatarTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{uri});
                            }
                        }
                    } catch (Exception e) {
                        // Fall back to decoding the image from its stream
                        avatarTask = new AvatarDecodeTask();
                        avatarTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{uri});
                    }
                    break;
            }
        }
    }

    public void onEditAvatar(View view) {
        ParticleAppUtils.logEvent("editAvatar");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.dialog_select_image, null, false);
        builder.setView(popView);
        builder.setCancelable(true);
        final Dialog dialog = builder.create();
        TextView takePhotoView = popView.findViewById(R.id.tv_take_photo);
        TextView chooseFromGalleryView = popView.findViewById(R.id.tv_choose_from_gallery);
        TextView cancelView = popView.findViewById(R.id.tv_cancel);
        takePhotoView.setOnClickListener(new TakePhotoListener(this, dialog));
        chooseFromGalleryView.setOnClickListener(new ChooseGalleryListener(this, dialog));
        cancelView.setOnClickListener(new CancelClickListener(dialog));

        dialog.show();
    }

    public void onEditNickname(View view) {
        startActivity(new Intent(this, NicknameEditActivity.class));
        ParticleAppUtils.logEvent("editNickname");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 105 is the permission request that opens the gallery. Only the first result is checked.
        if (requestCode == 105 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 23456);
        }
    }

    public void onSignOff(View view) {
        // The confirm button's SignOffListener is given this activity; Cancel uses the shared
        // CancelClickListener.
        new AlertDialog.Builder(this, R.style.NormalDialog)
                .setTitle(R.string.signoff)
                .setMessage(R.string.signoff_confirm)
                .setNegativeButton(R.string.cancel, CancelClickListener.INSTANCE)
                .setPositiveButton(R.string.signoff, new SignOffListener(this))
                .create()
                .show();
    }

    public final void uploadAvatar(final String path) {
        // A null path sends no request and leaves the progress bar as it is.
        if (path == null) return;

        progressBar.setVisibility(View.VISIBLE);
        new AvatarUploadRequest(path, new RequestContext() {
            @Override
            public void onFinished(ApiTask task) {
                // The callback does nothing once the activity is finishing, so a closing screen's
                // views are left alone.
                if (ProfilePageActivity.this.isFinishing()) return;
                progressBar.setVisibility(View.GONE);
                AvatarUploadRequest request = (AvatarUploadRequest) task;
                if (request.response.success) {
                    UserProfile account = AppSettingsManager.getInstance().getConfigStore();
                    // The returned image URL is saved to the stored account before the avatar is
                    // reloaded, and the toast reports success or failure.
                    account.profileUrl = request.imageUrl;
                    account.save();
                    ParticleAppUtils.loadProfileImage(avatarView);
                    ParticleAppUtils.showToastRes(R.string.operation_succ, true);
                } else {
                    ParticleAppUtils.showToastRes(R.string.operation_fail, false);
                }
            }
        }).waitForSlot();
    }

    /**
     * Decodes the picked image on a pool thread when no usable file path was found; as a raw
     * AsyncTask its parameter and result are plain Objects, with the Uri at index 0.
     */
    public class AvatarDecodeTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressUpdate(Object... values) {

        }

        @Override
        public Object doInBackground(Object[] uriParams) {
            Uri uri = (Uri) uriParams[0];
            Activity context = ProfilePageActivity.this;
            Bitmap bitmap = null;
            InputStream inputStream = null;
            // A null Uri or one without an authority is never opened, so the bitmap stays null and
            // nothing is uploaded; only FileNotFoundException is caught, and the stream is closed
            // in every case.
            if (uri != null && uri.getAuthority() != null) {
                try {
                    inputStream = context.getContentResolver().openInputStream(uri);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (FileNotFoundException e) {
                    bitmap = null;
                } finally {
                    ParticleAppUtils.closeQuietly(inputStream);
                }
            }

            if (bitmap != null) {
                String avatarPath = ParticleAppUtils.getAvatarPath(context);
                // The bitmap is saved at quality 100, then the saved file is uploaded, so the
                // bitmap can be recycled right after the upload is started.
                ParticleAppUtils.saveBitmapToFile(bitmap, avatarPath, 100);
                uploadAvatar(avatarPath);
                bitmap.recycle();
            }
            // The result is null when nothing was uploaded; onPostExecute then hides the progress bar.
            return bitmap != null ? "ok" : null;
        }

        @Override
        public void onPostExecute(Object result) {
            // After an upload starts the progress bar stays visible, and the upload callback hides
            // it when the request finishes.
            if (result == null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
