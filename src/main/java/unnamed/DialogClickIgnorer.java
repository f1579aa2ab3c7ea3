/*
 * Single shared dialog click listener whose onClick takes no action on the dialog and changes no
 * state, so a click has no effect from this class.
 */
package unnamed;

import android.content.DialogInterface;

import com.renteto.ui.home.BaseHomeActivity;

public final class DialogClickIgnorer implements DialogInterface.OnClickListener {
    public static final DialogClickIgnorer INSTANCE = new DialogClickIgnorer();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i11) {
        int i12 = BaseHomeActivity.defaultIndex;
    }
}
