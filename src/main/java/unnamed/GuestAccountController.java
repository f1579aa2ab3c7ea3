/*
 * Creates a guest account and reports how it went. createGuest takes a guest name from the
 * WifiUtils.guestName cache, then from the "guest_name" preferences, and otherwise builds one from
 * the offline report tag and saves it. It fills a GuestLoginRequest with the name, derived
 * password, secret and flags, then queues it. The shared responseListener handles replies: a
 * successful login stores the profile and channels without reporting, an AbTestConfigRequest reply
 * with a stored positive user id reports success, and failures pass the listener's resultCode to
 * notifyResult.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.renteto.ParticleApplication;
import com.renteto.data.channel.Channel;

import java.util.LinkedList;

public class GuestAccountController
extends PurchaseFlowController {
    /**
     * One listener per controller serves every reply, so state inside it lasts across callbacks.
     */
    public RequestContext responseListener;

    public GuestAccountController(Activity activity) {
        super(activity);
        this.responseListener = new RequestContext(){
            // Failure code for notifyResult. It starts at -1, becomes -4 once a login reply
            // carries code 31, and is never reset.
            public int resultCode;
            {
                this.resultCode = -1;
            }

            @Override
            public void onFinished(ApiTask apiTask) {
                if (apiTask instanceof GuestLoginRequest) {
                    GuestLoginRequest loginRequest = (GuestLoginRequest) apiTask;
                    if (loginRequest.status.isOk()) {
                        ApiResponse apiResponse = loginRequest.response;
                        // A reply that passes the status check but has success false and a code
                        // other than 31 falls through with whatever resultCode already holds.
                        if (apiResponse.success) {
                            UserProfile userAccount = loginRequest.session;
                            // A successful reply without a session falls through to the failure
                            // path, and so does a failed status.
                            if (userAccount != null) {
                                AppSettingsManager.getInstance().setConfigStore(userAccount);
                                userAccount.save();
                                LinkedList<Channel> channels = loginRequest.channels;
                                if (channels != null) {
                                    ChannelManager.INSTANCE.setUserChannels(channels);
                                }
                                // The extra sync requests run only while an offline report log
                                // file is open.
                                if (OfflineReportLogger.getInstance().currentLogFile != null) {
                                    new GetUserInfoRequest(null).waitForSlot();
                                    UserFieldsRequest fieldsRequest = new UserFieldsRequest(null);
                                    fieldsRequest.setFields("post_user_id");
                                    fieldsRequest.waitForSlot();
                                    PostLoginSync.INSTANCE.start();
                                }
                                // Returning here skips notifyResult, so a successful login alone
                                // does not finish the flow; completion is reported from the
                                // AbTestConfigRequest branch.
                                return;
                            }
                        } else if (apiResponse.code == 31) {
                            this.resultCode = -4;
                        }
                    }
                    // The "failed" event is logged only when an activity is attached, but
                    // notifyResult runs either way.
                    GuestAccountController.this.notifyResult(this.resultCode);
                    if (GuestAccountController.this.activity != null) {
                        ParticleAppUtils.logEventWithParam("create_guest_result", "result", "failed");
                    }
                } else if (apiTask instanceof AbTestConfigRequest) {
                    ApiTask configRequest = (AbTestConfigRequest) apiTask;
                    UserProfile userAccount = AppSettingsManager.getInstance().getConfigStore();
                    // Success needs both a stored profile with a user id above 0 and an OK status.
                    // If there is a profile but the status failed, the stored profile is cleared
                    // before failure is reported.
                    if (userAccount != null && userAccount.userId > 0) {
                        if (configRequest.status.isOk()) {
                            GuestAccountController.this.notifyResult(0);
                            if (GuestAccountController.this.activity != null) {
                                ParticleAppUtils.logEventWithParam("create_guest_result", "result", "success");
                            }
                            return;
                        }
                        AppSettingsManager.getInstance().setConfigStore(null);
                    }
                    GuestAccountController.this.notifyResult(this.resultCode);
                    if (GuestAccountController.this.activity != null) {
                        ParticleAppUtils.logEventWithParam("create_guest_result", "result", "failed");
                    }
                }
            }
        };
        this.activity = activity;
    }

    @Override
    public void notifyResult(int n) {
        // Only 0 counts as success; -1, -4 and any other code finish as failed.
        boolean bl = n == 0;
        this.notifyFinished(bl);
    }

    /**
     * bl goes into the request as autoStartup, and string2 goes in as the "from" parameter.
     */
    public void createGuest(boolean bl, String string2) {
        UserProfile userAccount = new UserProfile();
        String guestName;
        String cached = WifiUtils.guestName;
        // A name must be longer than 6 characters to be reused; a shorter or missing value falls
        // through to the next source.
        if (cached != null && cached.length() > 6) {
            guestName = WifiUtils.guestName;
        } else {
            String saved = ParticleApplication.instance.getSharedPreferences("guest_name", 0).getString("guest_name", null);
            // The saved value is cached even when it is too short, and it is then overwritten
            // below.
            WifiUtils.guestName = saved;
            if (saved != null && saved.length() > 6) {
                guestName = WifiUtils.guestName;
            } else {
                // For example, a report tag of "ABCD" gives "HG_abcd", 7 characters, which later
                // calls reuse from the cache or the preferences.
                String generated = WifiUtils.guestName = "HG_" + OfflineReportLogger.getInstance().reportTag.toLowerCase();
                SharedPreferences.Editor editor = ParticleApplication.instance.getSharedPreferences("guest_name", 0).edit();
                editor.putString("guest_name", generated);
                // commit writes the name synchronously, before the request is built.
                editor.commit();
                guestName = WifiUtils.guestName;
            }
        }
        userAccount.username = guestName;
        userAccount.credits = guestName;
        userAccount.accountType = 0;
        this.pendingRequest = userAccount;
        GuestLoginRequest loginRequest = new GuestLoginRequest(this.responseListener);
        loginRequest.deviceToken = guestName;
        loginRequest.request.params.put("username", guestName);
        // The password is derived from the lowercase name and deviceToken, which holds the same
        // name. The result is also kept in sourceId.
        String password = loginRequest.sourceId = PasswordEncryptor.encrypt(guestName.toLowerCase(), loginRequest.deviceToken);
        loginRequest.request.params.put("password", password);
        loginRequest.request.put("autoStartup", bl);
        loginRequest.request.params.put("from", string2);
        RequestParams requestParams = loginRequest.request;
        // The secret uses the same derivation, with a fixed string as the second argument.
        String secret = PasswordEncryptor.encrypt(guestName.toLowerCase(), "YOUR_SECRET_SALT");
        requestParams.params.put("secret", secret);
        ParticleAppUtils.fillCommonParams(loginRequest.request);
        // The reply arrives in responseListener.onFinished.
        loginRequest.waitForSlot();
    }

    @Override
    public void onSuccess(LoginSuccessEvent loginSuccessEvent) {
    }

    @Override
    public void onError(int n) {
    }

}
