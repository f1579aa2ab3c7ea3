package unnamed;

import android.content.Context;
import android.view.SubMenu;

/**
 * Menu whose sub menus are created as {@link SubMenuImpl}.
 */
public class MenuWithSubMenu extends MenuBuilder {

    public MenuWithSubMenu(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {

        // addInternal must return a MenuItemImpl. The item and the sub menu are linked, and the
        // header takes the item's title.
        final MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        final BaseSubMenu subMenu = new SubMenuImpl(mContext, this, item);
        item.subMenu = subMenu;
        subMenu.setHeaderTitle(item.title);

        return subMenu;
    }
}
