/*
 * Holds a view owner cast to View, together with a dirty flag and an integer mode that start as
 * false and 0. The owner must itself be a View, or the cast throws.
 */
package unnamed;

import android.view.View;

public final class ViewStateHolder {
    public boolean dirty = false;
    public int mode = 0;
    public final View view;

    public ViewStateHolder(ViewOwner view) {
        this.view = (View) view;
    }
}
