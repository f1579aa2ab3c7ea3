/*
 * Reports the share panel's outcome back to the web page: RESULT_OK becomes success and any other
 * code a failure, and both carry the channel extra the panel set.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Answers the page's share call with the result SharePanelActivity set, and the channel it used.
 */
public final class ShareResultCallback implements ActivityLauncher.ResultCallback {
    public final BridgeAction action;
    public final BridgeCallback callback;

    public ShareResultCallback(BridgeAction action, BridgeCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        // With no result Intent, channel stays null, and putOpt then leaves the key out of the
        // reply.
        String channel = data == null ? null : data.getStringExtra("channel");
        JsonFiller filler = json -> json.putOpt("channel", channel);
        if (resultCode == Activity.RESULT_OK) {
            callback.success(action, filler);
        } else {
            callback.fail(action, "Share not sent", filler);
        }
    }
}
