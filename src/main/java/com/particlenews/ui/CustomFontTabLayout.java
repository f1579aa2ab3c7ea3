/*
 * Applies the app's font to every tab added after construction by running Fonts.applyToAll over
 * the tab's view once the base class has added the tab.
 */
package com.particlenews.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import unnamed.Fonts;

/**
 * TabLayout whose tab labels use the app's font.
 */
public class CustomFontTabLayout extends TabLayout {

    public CustomFontTabLayout(Context context) {
        super(context);
    }

    public CustomFontTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // The constructors do no font work of their own, so this pass is the only one that reaches
        // the tab labels.
        Fonts.applyToAll(tab.view);
    }
}
