/*
 * Glide request manager whose builders are TranscodeRequestBuilder instances made from the same
 * Glide, manager and context. Its request options always reach the base class as AppImageOptions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class CustomRequestManager extends Item {
    public CustomRequestManager(Glide glide, Container container, RequestTreeNode treeNode, Context context) {
        super(glide, container, treeNode, context);
    }

    @Override
    public ImageRequest as(Class resourceClass) {
        return new TranscodeRequestBuilder(this.glide, this, resourceClass, this.context);
    }

    @Override
    public ImageRequest asDrawable() {
        // This cast, and the one in load, rely on as() above always returning a
        // TranscodeRequestBuilder.
        return (TranscodeRequestBuilder) as(Drawable.class);
    }

    @Override
    public ImageRequest newRequest() {
        return (TranscodeRequestBuilder) super.newRequest();
    }

    @Override
    public ImageRequest load(String url) {
        ImageRequest request = asDrawable();
        request.load(url);
        return (TranscodeRequestBuilder) request;
    }

    @Override
    public void setRequestOptions(ImageOptions options) {
        if (options instanceof AppImageOptions) {
            super.setRequestOptions(options);
        } else {
            // Options of another type are applied onto a fresh AppImageOptions, so the base class
            // always receives the app's options type.
            super.setRequestOptions(new AppImageOptions().apply(options));
        }
    }

    @Override
    public TranscodeRequestBuilder<Bitmap> asBitmap() {
        return (TranscodeRequestBuilder) super.asBitmap();
    }
}
