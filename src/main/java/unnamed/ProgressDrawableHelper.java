/*
 * Rebuilds a ProgressBar's styled drawables so bitmap images become rounded, tiled shapes.
 * applyStyle reads the indeterminate and progress drawables from the attributes and passes them
 * through wrapDrawable. wrapDrawable recurses through wrapper and layer drawables and turns each
 * bitmap into a shader-filled ShapeDrawable, clipped where the layer shows progress. The first
 * bitmap met is kept in sampleBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;

public class ProgressDrawableHelper {
    public static final int[] TINT_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    public Bitmap sampleBitmap;
    public final ProgressBar progressBar;

    public ProgressDrawableHelper(ProgressBar view) {
        this.progressBar = view;
    }

    public void applyStyle(AttributeSet attributeSet, int i) {
        // Index 0 is the indeterminate drawable and index 1 the progress drawable, following the
        // order of TINT_ATTRS; the array must be recycled after both reads.
        TintTypedArray array = TintTypedArray.obtainStyledAttributes(this.progressBar.getContext(), attributeSet, TINT_ATTRS, i, 0);
        Drawable indeterminate = array.getDrawableIfKnown(0);
        if (indeterminate != null) {
            ProgressBar bar = this.progressBar;
            // Animation frames are rebuilt one by one, each clipped and set to level 10000, the
            // maximum, so a clipped frame draws in full; one-shot mode and frame durations are
            // copied.
            if (indeterminate instanceof AnimationDrawable) {
                AnimationDrawable animation = (AnimationDrawable) indeterminate;
                int numberOfFrames = animation.getNumberOfFrames();
                AnimationDrawable wrappedAnimation = new AnimationDrawable();
                wrappedAnimation.setOneShot(animation.isOneShot());
                for (int frame = 0; frame < numberOfFrames; frame++) {
                    Drawable wrappedFrame = wrapDrawable(animation.getFrame(frame), true);
                    wrappedFrame.setLevel(10000);
                    wrappedAnimation.addFrame(wrappedFrame, animation.getDuration(frame));
                }
                wrappedAnimation.setLevel(10000);
                indeterminate = wrappedAnimation;
            }
            bar.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = array.getDrawableIfKnown(1);
        if (progress != null) {
            // The top-level progress drawable is not clipped; inside a LayerDrawable only the
            // progress and secondaryProgress layers are.
            this.progressBar.setProgressDrawable(wrapDrawable(progress, false));
        }
        array.recycle();
    }

    public final Drawable wrapDrawable(Drawable drawable, boolean clip) {
        Drawable drawable2;
        // A wrapper with a null inner drawable falls through and is returned unchanged, as are
        // drawables of any other type.
        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable wrapped = (WrappedDrawable) drawable;
            Drawable inner = wrapped.getWrappedDrawable();
            if (inner != null) {
                wrapped.setWrappedDrawable(wrapDrawable(inner, clip));
                return drawable;
            }
        } else if (drawable instanceof LayerDrawable) {
            // A new LayerDrawable is built from the wrapped layers and given the original ids, so
            // ProgressBar can still find its progress layers by id.
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                drawableArr[i] = wrapDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
            for (int i2 = 0; i2 < numberOfLayers; i2++) {
                layerDrawable2.setId(i2, layerDrawable.getId(i2));
            }
            return layerDrawable2;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (this.sampleBitmap == null) {
                this.sampleBitmap = bitmap;
            }
            // Eight radii of 5 give every corner the same rounding; the shader repeats the bitmap
            // horizontally and clamps its edge pixels vertically, and the original color filter
            // carries over.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, null, null));
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (clip) {
                // Clip horizontally from the left edge
                drawable2 = new ClipDrawable(shapeDrawable, 3, 1);
            } else {
                drawable2 = shapeDrawable;
            }
            return drawable2;
        }
        return drawable;
    }
}
