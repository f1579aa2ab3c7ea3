/*
 * Subclasses the AppCompat toolbar only to redirect titles; the constructors add nothing to the
 * superclass.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import lite.newsbreak.R;

/**
 * Toolbar that shows its title in the header text view when the layout has one.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The lookup runs on every call, so a header view added after construction is still found;
        // when it is found, the built-in title is left untouched.
        TextView headerText = findViewById(R.id.pa_toolbar_header_txt);
        if (headerText != null) {
            headerText.setText(title);
        } else {
            super.setTitle(title);
        }
    }
}
