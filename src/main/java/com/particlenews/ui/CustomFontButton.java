package com.particlenews.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import unnamed.Fonts;

/**
 * Button in the app's font: regular, or bold where the layout asks for bold.
 */
public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(Context context) {
        super(context);
        Fonts.apply(this);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Fonts.apply(this);
    }
}
