/*
 * Adapts a Bitmap transformation so it can be applied to Drawable resources. The drawable is
 * converted into a pooled Bitmap resource and the wrapped transformation runs on it. A changed
 * result is wrapped back as a Drawable resource. Digest writing, equality and hashCode all
 * delegate to the wrapped transformation, so two wrappers around equal transformations are equal
 * regardless of isRequired.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class DrawableTransformation implements iu<Drawable> {
    public final iu<Bitmap> bitmapTransformation;
    /**
     * When true, a drawable that cannot be turned into a Bitmap raises IllegalArgumentException.
     * When false, the input resource is returned unchanged.
     */
    public final boolean isRequired;

    public DrawableTransformation(iu<Bitmap> bitmapTransformation, boolean isRequired) {
        this.bitmapTransformation = bitmapTransformation;
        this.isRequired = isRequired;
    }

    @Override
    public yv<Drawable> a(Context context, yv<Drawable> resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = ys.b(context).g;
        Drawable drawable = resource.get();
        yv<Bitmap> bitmapResource = yy.a(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResource != null) {
            yv<Bitmap> transformedResource = this.bitmapTransformation.a(context, bitmapResource, outWidth, outHeight);
            // An equal result means the transformation left the bitmap as it was. In that case d()
            // is called on the unused bitmap resource and the original drawable resource is
            // returned without a new wrapper.
            if (!transformedResource.equals(bitmapResource)) {
                return (yv<Drawable>) (yv) fz.e(context.getResources(), transformedResource);
            }
            transformedResource.d();
            return resource;
        } else if (!this.isRequired) {
            return resource;
        } else {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Only the wrapped transformation writes to the digest, so this wrapper adds nothing of
        // its own to the cache key.
        this.bitmapTransformation.b(messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.bitmapTransformation.equals(((DrawableTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
