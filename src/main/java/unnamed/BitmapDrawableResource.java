/*
 * Adapts a Glide Resource<Bitmap> into a Resource<BitmapDrawable> by delegation. Size, recycling
 * and initialization go to the wrapped bitmap resource. get builds a drawable over the wrapped
 * resource's bitmap using the stored Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import java.util.Objects;

public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
    public final Resource<Bitmap> bitmapResource;
    public final Resources resources;

    public BitmapDrawableResource(Resources resources, Resource<Bitmap> bitmapResource) {
        Objects.requireNonNull(resources, "Argument must not be null");
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    /**
     * Returns null for a null bitmap resource instead of building a wrapper. The constructor
     * itself checks only resources for null.
     */
    public static Resource<BitmapDrawable> wrap(Resources resources, Resource<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, bitmapResource);
    }

    @Override
    public void initialize() {
        Resource<Bitmap> resource = this.bitmapResource;
        // Forwards initialize only when the wrapped resource implements Initializable; otherwise
        // the call does nothing.
        if (resource instanceof Initializable) {
            ((Initializable) resource).initialize();
        }
    }

    @Override
    public void recycle() {
        this.bitmapResource.recycle();
    }

    @Override
    public BitmapDrawable get() {
        // Each call creates a new BitmapDrawable around whatever the wrapped resource's get
        // returns.
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }

    @Override
    public int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }
}
