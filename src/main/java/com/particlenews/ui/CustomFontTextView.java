package com.particlenews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontSizeConfig;
import unnamed.Fonts;

/**
 * Text view in the app's font: regular, or bold where the layout asks for bold.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
        Fonts.apply(this);
        applyGlobalFontSize();
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this);
        applyGlobalFontSize();
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Fonts.apply(this);
        applyGlobalFontSize();
    }

    /**
     * The app's text size step, 0 to 3 with 1 as normal (the "font_size" setting). Text views
     * made afterwards scale their text by FontSizeConfig.SCALES at this step.
     */
    public static int globalFontSize = 1;

    public static void setGlobalFontSize(int size) {
        globalFontSize = size;
    }

    private void applyGlobalFontSize() {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * FontSizeConfig.SCALES[globalFontSize]);
    }

    /** Switches to the font asset at path (a font_* string resource). */
    public void setFont(String path) {
        setTypeface(Fonts.get(getContext().getAssets(), path));
    }
}
