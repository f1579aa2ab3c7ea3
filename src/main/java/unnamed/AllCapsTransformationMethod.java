/*
 * Shows text upper-cased with the locale of the given Context's resource configuration, while the
 * stored text itself stays unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformationMethod implements TransformationMethod {
    public AllCapsTransformationMethod(Context context) {
        // The locale is read only once, here, so a later configuration change does not reach this
        // instance.
        this.locale = context.getResources().getConfiguration().locale;
    }

    public Locale locale;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
