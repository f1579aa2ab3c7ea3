/*
 * On click, hides the soft keyboard and then asks for fine location permission. It passes 2001 as
 * the request code that the activity receives back in its permission-result callback.
 */
package unnamed;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.renteto.ui.search.location.SearchLocalActivity;

public final class LocationPermissionClickListener implements View.OnClickListener {
    public final SearchLocalActivity activity;

    public LocationPermissionClickListener(SearchLocalActivity searchLocalActivity) {
        this.activity = searchLocalActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.hideSoftKeyboard();
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2001);
    }
}
