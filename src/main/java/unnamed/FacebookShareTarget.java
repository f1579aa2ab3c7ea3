/*
 * Shares through Facebook's share dialog. A facebookType of 1 posts imageUrl as one photo, and any
 * other value posts url as a link. The activity result's code is passed back unchanged as the
 * outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares the link, or the image when facebookType is 1, through Facebook's share dialog; its
 * outcome comes back as the activity result.
 */
public final class FacebookShareTarget implements ActivityResultShareTarget {
    private static final long serialVersionUID = 1L;

    @Override
    public String getName() {
        return "facebook";
    }

    @Override
    public void share(Activity activity, ShareInfo shareInfo) {
        ShareDialog dialog = new ShareDialog(activity);
        if (shareInfo.facebookType == 1) {
            SharePhotoContent.Builder builder = new SharePhotoContent.Builder();
            // Uri.parse throws on a null string, so type 1 needs imageUrl set, as the link branch
            // needs url.
            builder.addPhoto(new SharePhoto.Builder().setImageUrl(Uri.parse(shareInfo.imageUrl)).build());
            dialog.show(builder.build());
        } else {
            dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareInfo.url)).build());
        }
    }

    @Override
    public int parseResult(int requestCode, int resultCode, Intent data) {
        return resultCode;
    }

    @Override
    public String getChannel() {
        // The channel is the same "facebook" name that getName gives.
        return getName();
    }
}
