package unnamed;

/**
 * What a menu presenter tells the one that owns it.
 */
public interface MenuPresenterContract {

    /**
     * Told when a sub menu is opened.
     */
    interface Callback {
        boolean onOpenMenu(MenuModel subMenu);
    }
}
