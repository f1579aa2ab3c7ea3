/*
 * Dialog click listener that runs the subclass's onConfirm on any button, ignores
 * ActivityNotFoundException, and dismisses the dialog in every case through finally.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

public abstract class ActionTask implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            onConfirm();
        } catch (ActivityNotFoundException ignore) {
        } finally {
            dialog.dismiss();
        }
    }

    public abstract void onConfirm();

}
