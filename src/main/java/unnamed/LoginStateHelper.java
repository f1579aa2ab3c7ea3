/*
 * Holds a shared callback for finished login-related API tasks and the broadcast that asks the UI
 * to prompt for login again. onFinished first clears AppState.sentFlag. It then acts only on
 * AuthErrorEvent and LoginSuccessEvent, and only when the task status is ok.
 */
package unnamed;

import android.content.Intent;

import com.renteto.ParticleApplication;

public class LoginStateHelper {

    public static final RequestContext LOGIN_LISTENER = new RequestContext() {
        @Override
        public void onFinished(ApiTask newsTag) {
            // Cleared for every finished task, including unrelated types and failed statuses,
            // before any branching.
            AppState.sentFlag = false;
            if (newsTag instanceof AuthErrorEvent) {
                AuthErrorEvent response = (AuthErrorEvent) newsTag;
                if (response.status.isOk()) {
                    // Code 31 clears the stored cookie and then broadcasts. This check and the
                    // code 0 check are independent.
                    if (response.response.code == 31) {
                        AppSettingsManager.getInstance().setCookie(null);
                        sendLoginAgainBroadcast();
                    }
                    if (response.response.code == 0) {
                        FetchThrottle.expire(1);
                    }
                }
                return;
            } else if (newsTag instanceof LoginSuccessEvent) {
                LoginSuccessEvent response = (LoginSuccessEvent) newsTag;
                if (response.status.isOk()) {
                    if (response.response.success) {
                        // A successful response without a user leaves the stored config unchanged.
                        if (response.user != null) {
                            AppSettingsManager.getInstance().setConfigStore(response.user);
                        }
                    } else {
                        // A failed login broadcasts only when AppState.dataFlag is set.
                        if (AppState.dataFlag) {
                            sendLoginAgainBroadcast();
                        }
                    }
                }
            }
        }
    };

    public static void sendLoginAgainBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.renteto.show_in_top_ui");
        intent.putExtra("action_type", "login_again");
        ParticleApplication.instance.sendBroadcast(intent);
    }
}
