/*
 * Base for menu action providers that supply an action view, with defaults that report the item as
 * visible, with no submenu and no default action. Listeners are held in public fields, and
 * onSubUiVisibilityChanged turns a submenu's visibility change into an open or close on the
 * presenter.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public abstract class ActionProvider {
    public VisibilityListener visibilityListener;
    public SubUiVisibilityListener subUiVisibilityListener;

    public ActionProvider(Context context) {
    }

    public abstract View onCreateActionView();

    /**
     * The item argument is ignored; the result is whatever onCreateActionView returns on this
     * call.
     */
    public View getActionView(MenuItem forItem) {
        return onCreateActionView();
    }

    public boolean overridesItemVisibility() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        if (visibilityListener != null) {
            getClass().getSimpleName();
        }
        visibilityListener = listener;
    }

    public boolean hasSubMenu() {
        return false;
    }

    public void onPrepareSubMenu(SubMenu subMenu) {
    }

    public boolean onPerformDefaultAction() {
        return false;
    }

    public interface SubUiVisibilityListener {
    }

    public interface VisibilityListener {
    }

    /**
     * Visible asks the presenter's callback to open the presenter's menu; hidden closes that menu
     * with false; nothing happens without a listener.
     */
    public void onSubUiVisibilityChanged(boolean isVisible) {
        if (subUiVisibilityListener != null) {
            // The sub-UI listener must be a MenuPresenterBase, or this cast throws
            // ClassCastException.
            MenuPresenterBase presenter = (MenuPresenterBase) subUiVisibilityListener;
                if (isVisible) {
                    MenuPresenterContract.Callback callback = presenter.callback;
                    if (callback != null) {
                        callback.onOpenMenu(presenter.menu);
                    }
                } else {
                    MenuModel menu = presenter.menu;
                    if (menu != null) {
                        menu.close(false);
                    }
                }
        }
    }
}
