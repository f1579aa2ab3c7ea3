/*
 * Finishes a Google Play services location-settings check. The API client is disconnected as soon
 * as the answer comes. Then either the resolution dialog starts under request 2002, or
 * LocationUtil is asked for a location.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Result of the location-settings check: shows the system dialog when the settings can be fixed
 * by the user, otherwise asks for a location at once.
 */
public final class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {
    public static final int REQUEST_CHECK_SETTINGS = 2002;

    public final GoogleApiClient client;
    public final Activity activity;

    public LocationSettingsCallback(GoogleApiClient client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        client.disconnect();
        Status status = result.getStatus();
        // The dialog needs a live activity. When there is none, or starting the dialog throws, the
        // code falls through to the same location request as every other status.
        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                && activity != null && !activity.isFinishing()) {
            try {
                status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                // Once the dialog has started, no location is requested here.
                return;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        LocationUtil.requestLocation(true, true);
    }
}
