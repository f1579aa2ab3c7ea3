/*
 * Base class that sends a login request built from a UserProfile and turns the replies into
 * results. requestItem dispatches a LoginSuccessEvent whose completion arrives in callback; a
 * LoginEvent2 reply is handled there too. Subclasses implement onSuccess and onError for the login
 * reply. Profile replies and failed statuses go to an optional ResultListener as 0, -1 or the
 * server code. A reply of any other type is ignored.
 */
package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.Objects;

public abstract class PurchaseFlowController {
    public Activity activity;
    /**
     * Shared completion handler for both event types. A task whose status is not ok ends with
     * notifyFinished(false) before any type check.
     */
    public RequestContext callback = new RequestContext() {
        @Override
        public void onFinished(ApiTask task) {
            if (!task.status.isOk()) {
                PurchaseFlowController.this.notifyFinished(false);
                return;
            }
            if (task instanceof LoginSuccessEvent) {
                LoginSuccessEvent loginEvent = (LoginSuccessEvent) task;
                ApiResponse response = loginEvent.response;
                if (response.success) {
                    Objects.requireNonNull(PurchaseFlowController.this);
                    // FetchThrottle.expire(1) runs before onSuccess, so the subclass is called
                    // after that entry has been expired.
                    FetchThrottle.expire(1);
                    PurchaseFlowController.this.onSuccess(loginEvent);
                } else {
                    PurchaseFlowController.this.onError(response.code);
                }
            } else if (task instanceof LoginEvent2) {
                LoginEvent2 profileEvent = (LoginEvent2) task;
                ApiResponse profileResponse = profileEvent.response;
                if (profileResponse.success) {
                    PurchaseFlowController controller = PurchaseFlowController.this;
                    Objects.requireNonNull(controller);
                    UserProfile userProfile = profileEvent.profile;
                    // A successful reply that carries no profile is reported as a failure, giving
                    // -1.
                    if (userProfile != null) {
                        UserProfile current = AppSettingsManager.getInstance().getConfigStore();
                        // Carry over the stored entries when the new profile belongs to the same user
                        if (current != null && userProfile.userId == current.userId) {
                            // The old token list replaces the new one's contents, keeping entries
                            // and order. With a different userId, the new profile keeps its own
                            // tokens.
                            List<UserProfile.TokenInfo> entries = current.tokens;
                            userProfile.tokens.clear();
                            userProfile.tokens.addAll(entries);
                        }
                        // The profile is saved and installed as the current config before the
                        // listener hears 0, so a listener reading AppSettingsManager sees the new
                        // profile.
                        userProfile.save();
                        AppSettingsManager.getInstance().setConfigStore(userProfile);
                        FetchThrottle.expire(1);
                        controller.notifyFinished(true);
                    } else {
                        controller.notifyFinished(false);
                    }
                } else {
                    // Unlike the login path, a failed profile reply passes the server code
                    // straight to the listener instead of to onError.
                    PurchaseFlowController.this.notifyResult(profileResponse.code);
                }
            }
        }
    };
    public UserProfile pendingRequest = null;
    /**
     * Optional listener. While it is null, every outcome sent through notifyFinished and
     * notifyResult is dropped.
     */
    public ResultListener resultListener = null;

    public abstract void onError(int i);

    public abstract void onSuccess(LoginSuccessEvent loginEvent);

    public PurchaseFlowController(Activity activity) {
        this.activity = activity;
    }

    public void requestItem(UserProfile userProfile) {
        long expiresIn;
        LoginSuccessEvent loginEvent = new LoginSuccessEvent(this.callback);
        try {
            // thirdExpire is parsed as a decimal long. If parsing throws, for example on null,
            // empty or non-numeric text, the fixed fallback 7776000 is used instead.
            expiresIn = Long.valueOf(userProfile.thirdExpire).longValue();
        } catch (Exception ignored) {
            expiresIn = 7776000;
        }
        loginEvent.setLoginParams(userProfile.thirdUid, userProfile.token, expiresIn, userProfile.thirdPartyType, false, null, userProfile.subscribeToNewsletter);
        loginEvent.dispatch();
    }

    /**
     * Maps a boolean outcome onto the listener's int code: true becomes 0 and false becomes -1.
     */
    public void notifyFinished(boolean z) {
        ResultListener listener = this.resultListener;
        if (listener != null) {
            listener.onResult(z ? 0 : -1);
        }
    }

    public void notifyResult(int i) {
        ResultListener listener = this.resultListener;
        if (listener != null) {
            listener.onResult(i);
        }
    }

    public interface ResultListener {
        void onResult(int i);
    }
}
