/*
 * Exposes sharing to JavaScript in a WebView. getShareChannels lists share target keys,
 * getShareData describes the shared content as JSON, and the shareToChannel overloads pick a
 * target by key. Title, body and url overrides are copied into the ShareData, and then the
 * activity shares through that target. For screenshot shares the image is first fetched with Glide
 * and saved to the cache directory. ShareImageTarget then finishes the share with the local file
 * path.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.renteto.data.ShareData;
import com.renteto.ui.share.ShareAppActivity;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShareBridge {
    public final ShareAppActivity activity;
    public final ShareData shareData;

    public ShareBridge(ShareAppActivity activity, ShareData shareData) {
        Checks.checkParameterNotNull(activity, "activity");
        Checks.checkParameterNotNull(shareData, "shareData");
        this.activity = activity;
        this.shareData = shareData;
    }

    /**
     * Bit 2 drops the title and bit 4 drops the body. The one-argument overload passes 14,
     * dropping both, and the two-argument one passes 12, dropping the body. The url is always null
     * here, so every path ends in the four-argument overload.
     */
    public static void shareToChannelWithDefaults(ShareBridge bridge, String channel, String shareTitle, String shareBody, String shareUrl, int flags) {
        int urlMask = flags & 8;
        bridge.shareToChannel(channel, (flags & 2) != 0 ? null : shareTitle, (flags & 4) != 0 ? null : shareBody, null);
    }

    /**
     * Searches the first 12 ShareTarget values for a key equal to channel, so the enum needs at
     * least 12. An unknown channel returns without touching shareData or the activity.
     */
    public final void shareWithChannel(String channel, String shareTitle, String shareBody, String shareUrl, String localFilePath) {
        Checks.checkParameterNotNull(channel, "channel");
        ShareTarget[] targets = ShareTarget.values();
        ShareTarget shareTarget;
        int j = 0;
        while (true) {
            if (j >= 12) {
                shareTarget = null;
                break;
            }
            shareTarget = targets[j];
            if (shareTarget.key.equals(channel)) {
                break;
            }
            j++;
        }
        if (shareTarget != null) {
            Checks.checkExpressionNotNull(shareTarget, "ShareAppOptionItem.getEnum(channel) ?: return");
            // Null or empty overrides keep the existing ShareData values, so callers can change
            // only some fields.
            if (!TextUtils.isEmpty(shareTitle)) {
                this.shareData.shareTitle = shareTitle;
            }
            if (!TextUtils.isEmpty(shareBody)) {
                this.shareData.shareBody = shareBody;
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                this.shareData.shareUrl = shareUrl;
            }
            if (!TextUtils.isEmpty(localFilePath)) {
                this.shareData.localFilePath = localFilePath;
            }
            this.activity.shareVia(shareTarget);
            // Facebook leaves the activity open. Every other target returns RESULT_OK and closes
            // it.
            if (shareTarget != ShareTarget.FACEBOOK) {
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
            }
        }
    }

    @JavascriptInterface
    public final String getShareChannels() {
        ShareTarget[] shareTarget = ShareTarget.values();
        JSONArray jSONArray = new JSONArray();
        // Lists the same first 12 keys that shareWithChannel searches, as a JSON string array.
        for (int j = 0; j < 12; j++) {
            jSONArray.put(shareTarget[j].key);
        }
        String check = jSONArray.toString();
        Checks.checkExpressionNotNull(check, "JSONArray().apply {\n    \u2026\n            }.toString()");
        return check;
    }

    @JavascriptInterface
    public final String getShareData() throws JSONException {
        String result;
        // Image shares report only the SHARE_SCREEN_SHOT purpose. Other shares send the article
        // fields, where a null value leaves its key out under org.json, and purpose appears only
        // when set.
        if (ShareData.Purpose.IMAGE == this.shareData.purpose) {
            JSONObject json = new JSONObject();
            json.put("purpose", "SHARE_SCREEN_SHOT");
            result = json.toString();
            Checks.checkExpressionNotNull(result, "JSONObject().apply {\n   \u2026             }.toString()");
        } else {
            JSONObject json = new JSONObject();
            json.put("docid", this.shareData.docid);
            json.put("url", this.shareData.url);
            json.put("image", this.shareData.image);
            json.put("title", this.shareData.title);
            json.put("summary", this.shareData.summary);
            json.put("source", this.shareData.source);
            json.put("sourceIcon", this.shareData.sourceIcon);
            ShareData.Purpose purpose = this.shareData.purpose;
            if (purpose != null) {
                json.put("purpose", purpose.name());
            }
            result = json.toString();
            Checks.checkExpressionNotNull(result, "JSONObject().apply {\n   \u2026             }.toString()");
        }
        return result;
    }

    @JavascriptInterface
    public final void shareToChannel(String channel) {
        shareToChannelWithDefaults(this, channel, null, null, null, 14);
    }

    @JavascriptInterface
    public final void shareToChannel(String channel, String shareTitle) {
        shareToChannelWithDefaults(this, channel, shareTitle, null, null, 12);
    }

    @JavascriptInterface
    public final void shareToChannel(String channel, String shareTitle, String shareBody) {
        shareToChannelWithDefaults(this, channel, shareTitle, shareBody, null, 8);
    }

    @JavascriptInterface
    public final void shareToChannel(String channel, String shareTitle, String shareBody, String shareUrl) {
        Checks.checkParameterNotNull(channel, "channel");
        ShareData data = this.shareData;
        if (data.purpose == ShareData.Purpose.IMAGE) {
            // Screenshot shares are downloaded to a local file before sharing.
            String image = data.image;
            StringBuilder sb = new StringBuilder();
            // The image value is appended as is after image.php?url= and also names the file,
            // giving <cache>/<image>_share.jpg.
            sb.append(ServerConfig.getInstance().img);
            sb.append("image.php?url=");
            sb.append(image);
            String imageUrl = sb.toString();
            String filepath = ParticleAppUtils.getCacheDirPath(this.activity);
            // Without a cache directory nothing is shared and no result is set.
            if (filepath != null) {
                String bitmapFilePath = filepath + "/" + image + "_share.jpg";
                ShareAppActivity context = this.activity;
                Objects.requireNonNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestBuilder<Bitmap> request = Glide.get(context).getRequestManagerRetriever().get(context).asBitmap().load(imageUrl);
                ShareImageTarget target = new ShareImageTarget(bitmapFilePath, this, filepath, image, imageUrl, channel, shareTitle, shareBody, shareUrl);
                // JavascriptInterface methods run off the main thread, so the Glide load is
                // started on the UI thread.
                context.runOnUiThread(() -> request.into(target));
            }
        } else {
            shareWithChannel(channel, shareTitle, shareBody, shareUrl, null);
        }
    }
}
