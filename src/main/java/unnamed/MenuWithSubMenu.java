/*
 * Adds sub menus to an appcompat MenuBuilder. addSubMenu creates the item through addInternal and
 * attaches a SubMenuBuilder built on this menu and that item. It copies the item's title as the
 * header, then returns the sub menu for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Menu whose sub menus are created as {@link SubMenuBuilder}.
 */
public class MenuWithSubMenu extends MenuBuilder {

    public MenuWithSubMenu(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {

        final MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        final SubMenuBuilder subMenu = new SubMenuBuilder(getContext(), this, item);
        item.setSubMenu(subMenu);
        subMenu.setHeaderTitle(item.getTitle());

        return subMenu;
    }
}
