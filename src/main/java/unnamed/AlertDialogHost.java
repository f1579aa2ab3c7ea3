package unnamed;

import android.view.Window;

/**
 * The dialog a menu is shown in.
 */
public abstract class AlertDialogHost {
    public abstract void dismiss();

    public abstract Window getWindow();
}
