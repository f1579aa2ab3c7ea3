/*
 * Connects a menu shown in an AlertDialogHost to the dialog's callbacks. A click performs the
 * adapter item at that position, and a dismiss reports a close of all menus to the presenter's
 * callback. Closing this menu, or all menus, dismisses the dialog. The dialog and menuPresenter
 * fields must be set before keys or clicks arrive, since onKey and onClick use them without null
 * checks.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class DialogEventHandler implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, MenuPresenterInterface.Callback {
    public AlertDialogHost dialog;
    public MenuPresenter menuPresenter;
    public ContextMenuBase menu;

    public DialogEventHandler(ContextMenuBase menu) {
        this.menu = menu;
    }

    @Override
    public boolean onSubMenuSelected(ContextMenuBase subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(ContextMenuBase closedMenu, boolean allMenusAreClosing) {
        // A submenu closing on its own leaves the dialog open; only this menu or an all-menus
        // close dismisses it.
        if (allMenusAreClosing || closedMenu == this.menu) {
            AlertDialogHost dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.menu.performItemAction(((MenuPresenter.MenuAdapter) this.menuPresenter.getAdapter()).getItem(which), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        MenuPresenter presenter = this.menuPresenter;
        MenuPresenterInterface.Callback callback = presenter.callback;
        if (callback != null) {
            callback.onCloseMenu(this.menu, true);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        boolean handled = false;
        // For key codes 82 and 4, an action-0 event with no repeat starts tracking. A later
        // action-1 event that is not canceled and is still tracked closes the menu.
        if (keyCode == 82 || keyCode == 4) {
            if (event.getAction() == 0 && event.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                        if (dispatcherState != null) {
                            // Returning true consumes the first press, so the matching action-1
                            // event can be checked with isTracking.
                            dispatcherState.startTracking(event, this);
                            handled = true;
                            return handled;
                        }
                    }
                }
            } else if (event.getAction() == 1 && !event.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                        if (dispatcherState != null && dispatcherState.isTracking(event)) {
                            // The menu is closed with true before the dialog itself is dismissed.
                            this.menu.close(true);
                            dialogInterface.dismiss();
                            handled = true;
                            return handled;
                        }
                    }
                }
            }
        }

        // Other keys, and presses whose dispatcher state could not be reached, fall through to the
        // menu's shortcut handling with flags 0.
        return this.menu.performShortcut(keyCode, event, 0);
    }
}
