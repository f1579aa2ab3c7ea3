/*
 * Glide target that receives the downloaded screenshot bitmap and saves it through
 * ParticleAppUtils.saveBitmapToFile at the chosen cache path. It then finishes the share through
 * ShareBridge.shareWithChannel with that path, so the channel, text and url captured at request
 * time apply once the download completes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ShareImageTarget extends CustomTarget<Bitmap> {
    public final String localFilePath$inlined;
    public final ShareBridge bridge$inlined;
    public final String channel$inlined;
    public final String shareTitle$inlined;
    public final String shareBody$inlined;
    public final String shareUrl$inlined;

    @Override
    public void onLoadCleared(Drawable bitmap) {
    }

    @Override
    public void onResourceReady(Bitmap charSequence, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) charSequence;
        Checks.checkParameterNotNull(bitmap, "resource");
        ParticleAppUtils.saveBitmapToFile(bitmap, this.localFilePath$inlined, 90);
        this.bridge$inlined.shareWithChannel(this.channel$inlined, this.shareTitle$inlined, this.shareBody$inlined, this.shareUrl$inlined, this.localFilePath$inlined);
    }

    public ShareImageTarget(String localFilePath, ShareBridge bridge, String cacheDir, String image, String imageUrl, String channel, String shareTitle, String shareBody, String shareUrl) {
        // Integer.MIN_VALUE for width and height is Glide's original-size marker, so the bitmap is
        // loaded at full size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.localFilePath$inlined = localFilePath;
        this.bridge$inlined = bridge;
        this.channel$inlined = channel;
        this.shareTitle$inlined = shareTitle;
        this.shareBody$inlined = shareBody;
        this.shareUrl$inlined = shareUrl;
    }
}
