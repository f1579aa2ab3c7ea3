package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.ImageViewTarget;

public class DrawableImageTarget extends ImageViewTarget<Drawable> {
    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void setResource(Drawable resource) {
        Drawable drawable = (Drawable) resource;
        ((ImageView)view).setImageDrawable(drawable);
    }
}
