/*
 * Runs the guest-login API call on a dedicated HandlerThread and turns its JSON reply into a
 * UserProfile, a default channel id and a channel list. sourceId and deviceToken must be set
 * before the reply arrives, because handleResponse copies them into the profile. A non-empty
 * cookie in the reply triggers further work: the cookie is stored, AB-test and web-resource config
 * requests are started, and push registration is redone. The media source is sent afterwards if it
 * has not been flagged as sent.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.data.channel.Channel;

import java.util.LinkedList;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuestLoginRequest extends ApiRequest {

    public LinkedList<Channel> channels = null;
    public String defaultChannelId = null;
    public UserProfile session = null;
    public final HandlerThread workerThread;
    public final Handler workerHandler;

    public String sourceId = null;
    public String deviceToken = null;

    /**
     * Each instance starts its own worker thread here, before any request is sent.
     */
    public GuestLoginRequest(RequestContext context) {
        super(context);
        request = new RequestParams("user/login-as-guest");
        apiName = "login-as-guest";

        // 针对 login-as-guest 创建独立线程
        workerThread = new HandlerThread("guest_login_worker");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    @Override
    public void waitForSlot() {
        try {
            // 提交到独立线程执行
            workerHandler.post(() -> {
                sendRequest();
                workerThread.quitSafely();
            });
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleResponse(JSONObject response) {
        // On a null reply, session, defaultChannelId and channels keep their null defaults.
        if (response == null) return;

        this.session = new UserProfile();
        this.session.accountType = 0;
        this.session.version = 2;
        // The profile takes credits from sourceId and username from deviceToken, so both fields
        // must be filled before the reply is handled.
        this.session.credits = this.sourceId;
        this.session.username = this.deviceToken;
        this.session.userId = JsonUtils.optInt(response, "userid", -1);
        // freshuser defaults to true, so a reply without the flag marks role selection as not
        // finished.
        this.session.finishedRoleSelect = !JsonUtils.optBoolean(response, "freshuser", true);
        this.defaultChannelId = JsonUtils.optString(response, "defaultChannelId");
        String profileId = response.optString("profile_id");
        if (!TextUtils.isEmpty(profileId)) {
            AppState.setProfileId(profileId);
        }
        String cookie = JsonUtils.optString(response, "cookie");
        if (!TextUtils.isEmpty(cookie)) {
            AppSettingsManager.getInstance().setCookie(cookie);
            new AbTestConfigRequest(this.listener).waitForSlot();
            new WebResourceConfigLoader(null).waitForSlot();
        }
        // When the profile has no nickname, deviceToken is used as the display name.
        if (this.session.nickname == null) {
            this.session.nickname = this.deviceToken;
        }

        // A cookie means the login took effect, so the stored GCM token is cleared before push
        // registration is forced.
        if (!TextUtils.isEmpty(cookie)) {
            // reset gcm token after logging in
            WebUtilsKt.putString("push_token_gcm", null);
            PushRegistrar.register(true);
        }

        try {
            // getJSONArray throws when user_channels is missing, and the catch then leaves
            // channels null; an empty array also leaves it null, and entries that Channel.fromJSON
            // cannot parse are skipped.
            JSONArray json = response.getJSONArray("user_channels");
            if (json != null && json.length() > 0) {
                this.channels = new LinkedList<Channel>();

                for (int index = 0; index < json.length(); index++) {
                    Channel channel = Channel.fromJSON(json.getJSONObject(index));
                    if (channel != null)
                        channels.add(channel);
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        ParticleApplication application = ParticleApplication.instance;
        // The media source is sent only when the sent_media_source flag is false and AppState
        // holds a non-empty source.
        if (!WebUtilsKt.getBooleanOr("sent_media_source", Boolean.FALSE)
                && !TextUtils.isEmpty(AppState.mediaSource)) {
            AppState.sendMediaSource();
        }
    }
}
