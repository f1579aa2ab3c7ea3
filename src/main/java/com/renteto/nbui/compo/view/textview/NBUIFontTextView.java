/*
 * A TextView subclass whose three constructors pass their arguments straight to TextView and add
 * no behavior of their own.
 */
package com.renteto.nbui.compo.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NBUIFontTextView extends TextView {
    public static final int DEFAULT_STYLE = 0;

    public NBUIFontTextView(Context context) { super(context); }
    public NBUIFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public NBUIFontTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
