/*
 * Builds a dialog that shows only the progress_bar layout over a transparent window background.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import lite.newsbreak.R;

/**
 * Dialog that shows a transparent background and progress bar only.
 *
 */
public class ProgressBarDialog extends Dialog {
    public ProgressBarDialog(Context context) {
        // Theme id 0 makes the dialog use its context's default dialog theme.
        super(context, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        setContentView(inflater.inflate(R.layout.progress_bar, null));
        Window window = getWindow();
        // getWindow can return null, so the background is set only when a window exists.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
