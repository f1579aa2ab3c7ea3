/*
 * Supplies the indicator tint as a single enum instance, resolving the highlight colour against
 * the context passed in on each call.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import lite.newsbreak.R;

/**
 * The indicator takes the app's highlight colour.
 */
public enum IndicatorColorProvider implements IndicatorDrawable.ColorProvider {
    INSTANCE;

    @Override
    public int color(Context context) {
        return ContextCompat.getColor(context, R.color.textHighlightPrimary);
    }
}
