/*
 * A runnable that focuses the comment field of AddCommentActivity and asks the input method to
 * show the soft keyboard for it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.renteto.ui.content.AddCommentActivity;

/**
 * Puts the cursor into the comment editor and opens the keyboard.
 */
public final class FocusRunnable implements Runnable {
    public final AddCommentActivity activity;

    public FocusRunnable(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The keyboard is requested only when the field actually took focus, because showSoftInput
        // acts on the focused view.
        if (activity.commentEditText.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.commentEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
