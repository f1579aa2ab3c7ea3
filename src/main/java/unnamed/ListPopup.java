/*
 * Contract for a popup that shows, dismisses, reports visibility and exposes its ListView.
 */
package unnamed;

import android.widget.ListView;

public interface ListPopup {

    boolean isShowing();

    void dismiss();

    void show();

    ListView getListView();
}
