package unnamed;

import android.view.KeyEvent;
import android.view.MenuItem;

/**
 * A menu whose items can be performed, closed, or reached by shortcut keys.
 */
public abstract class ContextMenuBase {
    public abstract void performItemAction(MenuItem item, int flags);

    public abstract void close(boolean allMenusAreClosing);

    public abstract boolean performShortcut(int keyCode, KeyEvent event, int flags);
}
