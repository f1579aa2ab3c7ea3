/*
 * Lets view code read styled attributes through TintTypedArray, which can resolve color state
 * lists via the compat tint manager, while still exposing the plain TypedArray it wraps. The
 * static factory obtains both in one step, and each getter forwards to the tint reader.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.TintTypedArray;

/**
 * Styled attributes read through the compat tinting reader; typedArray is the wrapped array, which
 * the caller recycles.
 */
public class TypedArrayWrapper {
    public final TintTypedArray tintTypedArray;
    public final TypedArray typedArray;

    public TypedArrayWrapper(TintTypedArray tintTypedArray) {
        this.tintTypedArray = tintTypedArray;
        // Both fields refer to the same underlying array, so recycling it ends use of the wrapper
        // as well.
        this.typedArray = tintTypedArray.getWrappedTypeArray();
    }

    public static TypedArrayWrapper obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TypedArrayWrapper(TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes));
    }

    public boolean hasValue(int index) {
        return tintTypedArray.hasValue(index);
    }

    public int getResourceId(int index, int defValue) {
        return tintTypedArray.getResourceId(index, defValue);
    }

    public int getInt(int index, int defValue) {
        return tintTypedArray.getInt(index, defValue);
    }

    /**
     * May return null when the attribute is unset.
     */
    public ColorStateList getColorStateList(int index) {
        return tintTypedArray.getColorStateList(index);
    }
}
