package unnamed;

/**
 * A presenter of menus; its callback hears about submenus and closing.
 */
public interface MenuPresenterInterface {

    /**
     * Told when a submenu is selected and when a menu closes.
     */
    interface Callback {
        boolean onSubMenuSelected(ContextMenuBase subMenu);

        void onCloseMenu(ContextMenuBase menu, boolean allMenusAreClosing);
    }
}
