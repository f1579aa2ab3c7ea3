/*
 * A shared stateless listener that only dismisses its dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
