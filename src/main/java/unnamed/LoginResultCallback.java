package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Answers the page's login call when the login screen returns: the new login info on success.
 */
public final class LoginResultCallback implements ActivityLauncher.ResultCallback {
    public final BridgeAction action;
    public final BridgeCallback callback;

    public LoginResultCallback(BridgeAction action, BridgeCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.success(action, new UserInfoPayloadWriter(AppSettingsManager.getInstance().getConfigStore()));
        } else {
            callback.fail(action, "Login canceled", null);
        }
    }
}
