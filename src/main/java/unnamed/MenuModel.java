package unnamed;

/**
 * A menu that can be closed.
 */
public interface MenuModel {
    /**
     * Closes the menu; allMenusAreClosing is true when every open menu is closing with it.
     */
    void close(boolean allMenusAreClosing);
}
