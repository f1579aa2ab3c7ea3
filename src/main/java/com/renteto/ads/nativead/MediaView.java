/*
 * Hosts a single ImageView centered in a FrameLayout and fills it from an image URL through Glide.
 * The constructors chain down to the three-argument one, which creates and adds the child.
 * onMeasure then switches the child's layout params between MATCH_PARENT and WRAP_CONTENT on each
 * axis before the FrameLayout measures it. setImageUri skips loading when the context is an
 * Activity that is finishing or destroyed.
 */
package com.renteto.ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

public final class MediaView extends FrameLayout {

    /**
     * Created in the constructor and exposed directly; onMeasure rewrites its layout params on
     * every measure pass.
     */
    public final ImageView imageView;

    public MediaView(@NonNull Context context) {
        this(context, null);
    }

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageView = new ImageView(getContext());
        addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // imageView matches the parent along exactly measured dimensions, otherwise wraps its content
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            // For example, a width spec of EXACTLY 300px makes the child MATCH_PARENT so it fills
            // 300px. AT_MOST or UNSPECIFIED lets it keep its own width, centered by the gravity
            // set in the constructor.
            layoutParams.width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                    ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
            layoutParams.height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        }
        // Must run after the params are updated so the FrameLayout measures the child with the new
        // values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the {@code imageView}'s {@code scaleType}.
     */
    public final void setImageScaleType(@NonNull ImageView.ScaleType scaleType) {

        imageView.setScaleType(scaleType);
    }

    /**
     * Loads the image at the given URI into the image view, unless the hosting activity
     * is finishing or already destroyed.
     */
    public final void setImageUri(@Nullable String imageUrl) {
        boolean isSafe = false;
        Context context = getContext();
        if (context != null) {
            isSafe = true;
            // A context that is not an Activity, such as an application context, always passes;
            // only an Activity context is checked for its lifecycle state.
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                    isSafe = false;
                }
            }
        }

        if (isSafe) {
            // A null URL is also handed to Glide; NativeAdView passes null here when it unbinds an
            // ad.
            Glide.with(getContext()).load(imageUrl).into(imageView);
        }
    }
}
