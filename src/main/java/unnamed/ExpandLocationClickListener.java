package unnamed;

import android.view.View;

import com.renteto.ui.search.location.SearchLocalActivity;

/**
 * Tapping the current-location row opens or closes its buttons, while locations are being added;
 * otherwise the row's location is chosen.
 */
public final class ExpandLocationClickListener implements View.OnClickListener {
    public final SearchLocalActivity activity;
    public final View btnArea;
    public final View locationDetail;

    public ExpandLocationClickListener(SearchLocalActivity activity, View btnArea, View locationDetail) {
        this.activity = activity;
        this.btnArea = btnArea;
        this.locationDetail = locationDetail;
    }

    @Override
    public void onClick(View view) {
        activity.hideSoftKeyboard();
        if (!activity.isAddingLocation) {
            activity.submitLocationAndFinish(activity.currentLocationItem, activity.isChangeLocation ? 2 : 3);
            return;
        }
        btnArea.setVisibility(btnArea.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
