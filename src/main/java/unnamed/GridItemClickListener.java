/*
 * Turns a tap in the share panel grid into the chosen share target.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.renteto.ui.share.SharePanelActivity;

/**
 * Shares to the target of the tapped grid cell.
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final SharePanelActivity activity;

    public GridItemClickListener(SharePanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes shareOptions directly, so the grid must list its cells in the same
        // order.
        activity.selectTarget(SharePanelActivity.shareOptions[position].target);
    }
}
