package unnamed;

import android.view.MenuItem;

/**
 * Presents a menu through an adapter and reports to its callback.
 */
public abstract class MenuPresenter {
    public MenuPresenterInterface.Callback callback;

    public abstract Object getAdapter();

    /**
     * Adapter over the menu's items.
     */
    public abstract static class MenuAdapter {
        public abstract MenuItem getItem(int position);
    }
}
