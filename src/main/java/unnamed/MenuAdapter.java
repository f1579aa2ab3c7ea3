package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final boolean fromHost;
    public final int itemLayoutRes;

    /**
     * The position in the menu that shows the MenuItemView with an expanded item.
     */
    public int checkedPosition = -1;

    public MenuBuilder menu;
    public boolean forceShowIcon;

    public MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean fromHost, int itemLayoutRes) {
        this.fromHost = fromHost;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateCheckedPosition();
    }

    public void updateCheckedPosition() {
        MenuItemImpl expandedItem = menu.getExpandedItem();
        if (expandedItem != null) {
            // Find the index of the expanded item
            menu.getVisibleItems();
            ArrayList<MenuItemImpl> items = menu.getVisibleItems();
            final int count = items.size();
            for (int i = 0; i < count; i++) {
                final MenuItemImpl item = items.get(i);
                if (item == expandedItem) {
                    checkedPosition = i;
                    return;
                }
            }
        }

        // No expanded item found
        checkedPosition = -1;
    }

    @Override
    public MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items;
        if (fromHost) {
            menu.getVisibleItems();
            items = menu.getVisibleItems();
        } else {
            items = menu.getNonActionItems();
        }
        if (checkedPosition >= 0 && position >= checkedPosition) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        ArrayList<MenuItemImpl> items;
        if (fromHost) {
            menu.getVisibleItems();
            items = menu.getVisibleItems();
        } else {
            items = menu.getNonActionItems();
        }
        if (checkedPosition < 0) {
            return items.size();
        }
        return items.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutRes, parent, false);
        }

        final MenuItemImpl item = getItem(position);
        final int groupId = item.getGroupId();
        final int groupIdPrev = position - 1 >= 0 ? getItem(position - 1).getGroupId() : groupId;
        final ListMenuItemView listItemView = (ListMenuItemView) convertView;
        listItemView.setGroupDividerEnabled(menu.isGroupDividerEnabled() && groupId != groupIdPrev);

        MenuView.ItemView itemView = (MenuView.ItemView) convertView;
        if (forceShowIcon) {
            ((ListMenuItemView) convertView).setForceShowIcon(true);
        }
        itemView.initialize(getItem(position), 0);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        updateCheckedPosition();
        super.notifyDataSetChanged();
    }
}
