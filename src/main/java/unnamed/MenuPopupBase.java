/*
 * Shared base for menu popups that show a MenuBuilder in a list. It supplies default presenter
 * callbacks and routes list clicks back to the menu, with a flag that tells nested popups apart.
 * It also offers helpers that size the list to its widest item and check for visible icons.
 * Subclasses provide anchoring, placement and dismissal through the abstract setters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public abstract class MenuPopupBase implements ListPopup, MenuPresenterCallbacks,
        AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
    }

    /**
     * Action views are not expanded or collapsed here; both calls report that nothing was handled.
     */
    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public void onItemClick(@NonNull AdapterView<?> parent, View view, int position, long id) {
        // A list with header or footer views wraps the menu adapter in a HeaderViewListAdapter, so
        // the menu is reached through the wrapped adapter. The item is still read from the outer
        // adapter, which matches the clicked position.
        ListAdapter listAdapter = ((ListAdapter) parent.getAdapter());
        MenuAdapter adapter;
        if (listAdapter instanceof HeaderViewListAdapter) {
            adapter = (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        } else {
            adapter = (MenuAdapter) listAdapter;
        }
        // Flag 4 is passed when this popup is a NestedMenuPopup, and 0 otherwise.
        adapter.menu.performItemAction((MenuItem) listAdapter.getItem(position),
                this, this instanceof NestedMenuPopup ? 4 : 0);
    }

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Returns the widest measured item width capped at maxWidth, or 0 for an empty adapter. Item
     * views are measured unconstrained in a throwaway FrameLayout, and a view is reused by the
     * next getView only while the view type stays the same. With widths 120 and 300 and maxWidth
     * 250, the loop stops at the second item and returns 250.
     */
    public static int measureContentWidth(ListAdapter adapter, ViewGroup parent,
                                          Context context, int maxWidth) {
        int width = 0;
        View itemView = null;
        FrameLayout measureParent = null;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = adapter.getCount();
        int lastViewType = 0;
        for (int i = 0; i < count; i++) {
            int positionType = adapter.getItemViewType(i);
            // A view of another type cannot be recycled, so it is dropped when the type changes.
            if (positionType != lastViewType) {
                lastViewType = positionType;
                itemView = null;
            }
            if (measureParent == null) {
                measureParent = new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, measureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth >= maxWidth) {
                return maxWidth;
            } else if (itemWidth > width) {
                width = itemWidth;
            }
        }
        return width;
    }

    /**
     * Stops at the first item that is both visible and has an icon; hidden items with icons do not
     * count.
     */
    public static boolean hasVisibleIcons(MenuBuilder menu) {
        boolean hasVisibleIcons = false;
        final int count = menu.size();
        for (int i = 0; i < count; i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                hasVisibleIcons = true;
                break;
            }
        }
        return hasVisibleIcons;
    }

    public abstract void addMenu(MenuBuilder menu);

    public abstract void setAnchorView(View v);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int x);

    public abstract void setVerticalOffset(int y);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

}
