package com.renteto.ui.widgets.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.FontSizeConfig;

/**
 * Seek bar of the font size screen: one marked position per entry of FontSizeConfig.SCALES.
 */
public class FontSizeSeekBar extends MarkSeekBar {
    public FontSizeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(FontSizeConfig.SCALES.length - 1);
    }
}
