/*
 * Turns the result of an activity started to pick a location into the answer to a web bridge
 * action. The answer is either a failure message or a success whose JSON holds the picked place's
 * name and zip code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Reports the location picked in SearchLocalActivity to the page; no picked location is a
 * failure.
 */
public final class LocationResultCallback implements ActivityLauncher.ResultCallback {
    public final BridgeAction action;
    public final BridgeCallback callback;

    public LocationResultCallback(BridgeAction action, BridgeCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        // A cancel, a missing intent and a missing name all fail the same way. A name with no zip
        // code still succeeds.
        if (resultCode == Activity.RESULT_CANCELED || data == null || data.getStringExtra("location_name") == null) {
            callback.fail(action, "No location selected", null);
            return;
        }
        callback.success(action, json -> {
            json.put("location_name", data.getStringExtra("location_name"));
            json.put("zipcode", data.getStringExtra("pickedZipcode"));
        });
    }
}
