/*
 * Builds a "user/get-info" request and turns its JSON reply into the user's channels, categories,
 * blocked events, locations, popup and tab layout, plus many stored flags and limits.
 * handleResponse parses the reply into the public fields and writes most settings straight into
 * storage through WebUtilsKt. applyLocalState then copies the blocked-event and media-source sets
 * into AppSettingsManager and storage. It reads the fields that handleResponse filled, so it
 * relies on running after handleResponse. A JSONException stops parsing partway: writes already
 * made are kept and the remaining fields stay unset.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renteto.ParticleApplication;
import com.renteto.data.FacebookPage;
import com.renteto.data.Location;
import com.renteto.data.channel.Channel;
import com.renteto.data.channel.ChannelTabInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoRequest extends ApiRequest {

    /**
     * Stays null unless the reply holds a "tab_info" object.
     */
    public ChannelTabInfo tabInfo;
    public boolean loaded;

    public LinkedList<Channel> userChannels = null;
    public LinkedList<Channel> userCategories = null;
	public Set<String> blockEvents = null;
    public FacebookPage facebookPopup = null;
    /**
     * Set only when the reply has a "user_locations" key; it stays null otherwise.
     */
    public List<Location> userLocations = null;
    /**
     * Stays null unless "af_media_source" is a non-empty array.
     */
    public Set<String> afMediaSources = null;

    public GetUserInfoRequest(RequestContext context) {
        super(context);
        request = new RequestParams("user/get-info");
        // The zip parameter is sent only when a deep-link post code was captured.
        if (AppState.deeplinkPostCode != null) {
            request.params.put("zip", AppState.deeplinkPostCode);
        }
        request.putInt("os", Build.VERSION.SDK_INT);
        request.params.put("deviceID", OfflineReportLogger.getInstance().reportName);
        apiName = "get-info";
    }

    @Override
    public void applyLocalState() {
        // Only the main process updates the shared settings, so other processes return before
        // touching them.
        if (!ParticleApplication.isMainProcess()) {
            return;
        }
        // A missing or failed response leaves every stored setting untouched.
        if (response == null || !response.success) {
            return;
        }
        FetchThrottle.expire(17);
        AppSettingsManager settings = AppSettingsManager.getInstance();
        Set<String> events = this.blockEvents;
        // String literals are interned, so any code that synchronizes on the same literal shares
        // this lock.
        synchronized ("block_events") {
            settings.blockEvents = events;
            WebUtilsKt.putStringSet2("block_events", events);
        }
        Set<String> sources = this.afMediaSources;
        synchronized ("af_mediasource_set") {
            // When no media sources arrived, the stored set is kept as it was rather than cleared.
            if (sources != null) {
                // The existing concurrent set is cleared and refilled in place, so holders of that
                // reference see the new contents; for example, stored {a, b} and received {c}
                // leaves {c}.
                ConcurrentSkipListSet<String> current = settings.blockEventSet;
                if (current == null) {
                    settings.blockEventSet = new ConcurrentSkipListSet<>();
                } else {
                    current.clear();
                }
                settings.blockEventSet.addAll(sources);
                WebUtilsKt.putStringSet2("af_mediasource_set", settings.blockEventSet);
            }
        }
        // The device report is sent only while some activity is current.
        if (AppForegroundTracker.Holder.INSTANCE.getCurrentActivity() != null) {
            new DeviceInfoReporter().trackActivity(AppForegroundTracker.Holder.INSTANCE.getCurrentActivity(), null);
        }
    }

    @Override
    public void handleResponse(JSONObject result) {
        // A null reply leaves all the parsed fields null.
        if (result == null) {
            return;
        }

        String profileUrl = JsonUtils.optString(result, "profile_url");
        UserProfile configStore = AppSettingsManager.getInstance().getConfigStore();
        configStore.profileUrl = profileUrl;
        configStore.save();

        try {
            JSONArray array = result.optJSONArray("user_channels");
            // A missing array counts as zero length, so both lists end up empty rather than null.
            int len = array != null ? array.length() : 0;
            userChannels = new LinkedList<>();
            Channel channel;
            for (int i = 0; i < len; i++) {
                channel = Channel.fromJSON((JSONObject) array.get(i));
                // A channel is kept only if it has a position without "default" and its type is
                // not "curloc"; for example, position "default_top" or a null position drops it.
                if (channel.position != null && !channel.position.contains("default")
                        && !"curloc".equals(channel.type)) {
                    userChannels.add(channel);
                }
            }

            // Falls back to "local_categories" when "user_categories" is missing or empty.
            array = result.optJSONArray("user_categories");
            if (array == null || array.length() == 0) {
                array = result.optJSONArray("local_categories");
            }
            len = array != null ? array.length() : 0;
            userCategories = new LinkedList<>();
            for (int i = 0; i < len; i++) {
                channel = Channel.fromJSON((JSONObject) array.get(i));
                userCategories.add(channel);
            }

            JSONObject settingsObj = result.optJSONObject("settings");
            if (settingsObj != null) {
                // The stored value defaults to 50 and is rewritten only when it differs. A missing
                // key keeps the stored value.
                int pp = WebUtilsKt.getIntOr("political_preference", 50);
                int newPP = settingsObj.optInt("political_preference", pp);
                if (newPP != pp) {
                    WebUtilsKt.putInt2("political_preference", newPP);
                }
            }

            array = result.optJSONArray("block_events");
            len = array != null ? array.length() : 0;
            // Duplicate entries collapse in the set. A missing key yields an empty set, not null,
            // so applyLocalState then stores an empty set.
            blockEvents = new HashSet<>();
            for (int i = 0; i < len; i++) {
                blockEvents.add(array.getString(i));
            }

            FetchThrottle.expire(2);

            facebookPopup = FacebookPage.fromJson(result.optJSONObject("popup"));
            // The analytics event fires only when the popup was parsed and has a page name.
            if (facebookPopup != null) {
                String pageName = facebookPopup.name;
                if (pageName != null) {
                    JSONObject info = new JSONObject();
                    JsonUtils.putString(info, "Page name", pageName);
                    Analytics.logEvent("Receive Facebook Popup", info, false);
                }
            }

            // customized event threshold
            if (result.has("event_upload_threshold")) {
                WebUtilsKt.putInt2("event_upload_threshold", result.optInt("event_upload_threshold"));
            }

            if (result.has("dialog_limit")) {
                // The reply's "dialog_limit" is stored under a different key, "dialog_day_limit".
                WebUtilsKt.putInt2("dialog_day_limit", result.optInt("dialog_limit"));
            }

            // Always rewritten: -1 is stored when the reply has no "free_article" key.
            WebUtilsKt.putInt2("free_article_limit",
                    result.has("free_article") ? result.optInt("free_article") : -1);

            // optBoolean defaults to false, so a missing key resets these flags to false.
            WebUtilsKt.putBoolean2("location_picked", result.optBoolean("has_picked_geo"));
            WebUtilsKt.putBoolean2("log_appsflyer", result.optBoolean("log_appsflyer"));

            if (result.has("user_locations")) {
                JSONArray locationArray = result.optJSONArray("user_locations");
                userLocations = new ArrayList<>();
                // Entries that Location.fromJson returns as null are skipped, and stored locations
                // are replaced only when at least one entry parses.
                for (int i = 0; i < locationArray.length(); ++i) {
                    Location location = Location.fromJson(locationArray.getJSONObject(i));
                    if (location != null) {
                        userLocations.add(location);
                    }
                }

                if (!ListUtils.isEmpty(userLocations)) {
                    AppSettingsManager.getInstance().updateLocations(userLocations, false, true);
                }
            }

            boolean isVip = result.optBoolean("is_vip");
            WebUtilsKt.putBoolean2("is_vip", isVip);

            // The push settings change only when "push_reason" is present.
            if (result.has("push_reason")) {
                JSONArray typesJson = result.optJSONArray("push_reason");
                if (typesJson != null) {
                    WebUtilsKt.putString("push_types", typesJson.toString());
                }
                // JSONObject.optBoolean falls back to true when "popup" is missing or holds the
                // popup object read above.
                WebUtilsKt.putBoolean2("disable_dialog_push", result.optBoolean("popup", true));
                WebUtilsKt.putString("push_frequency", result.optString("push_frequency", "standard"));
            }

            boolean hasCcpa = result.optBoolean("has_ccpa");
            ParticleApplication application = ParticleApplication.instance;
            WebUtilsKt.putBoolean2("has_ccpa", hasCcpa);
            // The flag is kept both in storage and on the running application instance.
            application.hasCcpa = hasCcpa;

            String profileId = result.optString("profile_id");
            // optString yields an empty string for a missing key, so the current profile id is
            // replaced only by a non-empty one.
            if (!TextUtils.isEmpty(profileId)) {
                AppState.setProfileId(profileId);
            }

            JSONArray afArray = result.optJSONArray("af_media_source");
            if (afArray != null && afArray.length() > 0) {
                afMediaSources = new HashSet<>();
                for (int i = 0; i < afArray.length(); ++i) {
                    afMediaSources.add(afArray.getString(i));
                }
            }

            WebUtilsKt.putBoolean2("is_show_banner_notification", result.optBoolean("banner_push", false));

            JSONObject tabInfoJson = result.optJSONObject("tab_info");
            if (tabInfoJson != null) {
                // The JSON is serialized and re-read by Gson so that it maps onto ChannelTabInfo's
                // fields.
                tabInfo = new Gson().fromJson(tabInfoJson.toString(), ChannelTabInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The whole reply is logged so the failing payload can be inspected.
            TrackingLogKt.logMessage("Get Info Ex : " + result.toString());
            CrashReporter.getInstance().recordException(e);
        }
    }
}
