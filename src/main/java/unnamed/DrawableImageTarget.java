package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageTarget extends ImageViewTarget {
    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void setResource(Object resource) {
        Drawable drawable = (Drawable) resource;
        ((ImageView)view).setImageDrawable(drawable);
    }
}
