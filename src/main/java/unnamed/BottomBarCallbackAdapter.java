/*
 * Implements BaseTransientBottomBar.h and only keeps the bar passed in, declaring no methods of
 * its own.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class BottomBarCallbackAdapter implements BaseTransientBottomBar.h {

    public final BaseTransientBottomBar bar;

    public BottomBarCallbackAdapter(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }
}
