/*
 * Turns a decoded Bitmap resource into a BitmapDrawable resource for Glide, using the Resources
 * given at construction.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class BitmapDrawableTranscoder
implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
        // The options are ignored; only the held Resources and the incoming resource are passed
        // on.
        return BitmapDrawableResource.wrap(this.resources, resource);
    }
}
