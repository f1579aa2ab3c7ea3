package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers that go through the compat view library.
 */
public final class ViewCompatHolder {

    private ViewCompatHolder() {
    }

    /**
     * Keeps the attributes a view was inflated with, for layout inspection.
     */
    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray t, int defStyleAttr, int defStyleRes) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, t, defStyleAttr, defStyleRes);
    }
}
