/*
 * A text field with two optional hooks. One listener sees key events before the input method does
 * and may consume them. The other is told every time the selection range changes. Either listener
 * may be null, and the normal behaviour then applies.
 */
package com.renteto.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.particlenews.ui.CustomFontEditText;

public class CusEditText extends CustomFontEditText {
    public PreImeKeyListener keyListener;
    public SelectionRangeListener selectionListener;

    public CusEditText(final Context context) {
        super(context);
    }

    public CusEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CusEditText(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // When the listener returns true, the event is consumed and super never sees it. Otherwise
        // normal pre-IME handling runs.
        if (keyListener != null && keyListener.onPreImeKey(event)) {
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // Super runs first, so the field's own selection handling is done before the listener is
        // called.
        super.onSelectionChanged(selStart, selEnd);
        if (selectionListener != null) {
            selectionListener.onSelectionRangeChanged(selStart, selEnd);
        }
    }

    public void setCusKeyListener(final PreImeKeyListener l) {
        this.keyListener = l;
    }

    /**
     * This overload shares the key listener setter's name but sets the selection listener, chosen
     * by the argument type.
     */
    public void setCusKeyListener(final SelectionRangeListener l) {
        this.selectionListener = l;
    }

    public interface PreImeKeyListener {
        boolean onPreImeKey(KeyEvent event);
    }

    public interface SelectionRangeListener {
        void onSelectionRangeChanged(int selStart, int selEnd);
    }
}
