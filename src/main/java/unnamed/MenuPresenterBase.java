package unnamed;

/**
 * Shows a menu; holds the menu and the callback told when a sub menu opens.
 */
public abstract class MenuPresenterBase {
    public MenuPresenterContract.Callback callback;
    public MenuModel menu;
}
