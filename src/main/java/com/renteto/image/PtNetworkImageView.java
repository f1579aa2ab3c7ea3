package com.renteto.image;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.shape.ShapeAppearanceModel;

import unnamed.OperationCallback;

/**
 * NBImageView for feed images: a default and an error image given by resource id, an optional
 * circle shape, and a delegate told when a load ends. Sizes follow the ImageUrlBuilder size types.
 */
public class PtNetworkImageView extends NBImageView {

    /**
     * Told when an image load succeeds or fails. Both do nothing unless the delegate overrides
     * them.
     */
    public interface Delegate extends OperationCallback {
        @Override
        default void onSuccess() {
        }

        @Override
        default void onError() {
        }
    }

    /** The shape from the layout attributes, restored when the circle is turned off. */
    public ShapeAppearanceModel shape;

    public PtNetworkImageView(Context context) {
        super(context);
        shape = getShapeAppearanceModel();
    }

    public PtNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape = getShapeAppearanceModel();
    }

    public PtNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shape = getShapeAppearanceModel();
    }

    public void setDelegate(Delegate delegate) {
        setMDelegate(delegate);
    }

    public void setDefaultImageResId(int resId) {
        setPlaceholder(resId);
    }

    public void setErrorImageResId(int resId) {
        setError(resId);
    }

    public void setCircle(boolean circle) {
        setShapeAppearanceModel(circle ? shape.withCornerSize(ShapeAppearanceModel.PILL) : shape);
    }

    /**
     * Cancels the pending load and drops the current image, so a recycled view shows nothing of
     * its last item.
     */
    public void reset() {
        onDestroy();
    }

    /**
     * sizeType picks the requested size (see ImageUrlBuilder); an empty url shows the default
     * image.
     */
    public void setImageUrl(String url, int sizeType) {
        loadImage(url, sizeType);
    }
}
