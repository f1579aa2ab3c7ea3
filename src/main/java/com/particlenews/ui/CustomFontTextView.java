package com.particlenews.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.Fonts;

/**
 * Text view in the app's font: regular, or bold where the layout asks for bold.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
        Fonts.apply(this);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Fonts.apply(this);
    }

    /** Switches to the font asset at path (a font_* string resource). */
    public void setFont(String path) {
        setTypeface(Fonts.get(getContext().getAssets(), path));
    }
}
