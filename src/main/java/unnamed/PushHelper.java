/*
 * Builds notification channels and click intents for push payloads, and keeps the bookkeeping for
 * shown and clicked pushes. Channel setup, title lookup and the disabled check each parse the
 * "push_types" setting, falling back to the same built-in JSON list. buildPushIntent maps a
 * payload's rtype to an activity intent, and buildPendingIntent wraps that intent with a back
 * stack. A static map from notification id to show time stays null until loadPushHistory fills it;
 * isPushShown and recordAndShowPush use it only once it is loaded. Daily counters stored in
 * settings, shared by canSendPushToday and incrementPushCount, cap pushes per day.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.renteto.ParticleApplication;
import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.push.PushUtil;
import com.renteto.ui.comment.reply.QuickCommentReplyListActivity;
import com.renteto.ui.content.ParticleNewsActivity;
import com.renteto.ui.home.HomeActivity;
import com.renteto.web.NBWebActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps the decimal string of a notification id to the time it was shown, in milliseconds; null
     * until loadPushHistory runs.
     */
    public static HashMap<String, Long> pushTimes;

    /**
     * Only the value is URL-encoded, as UTF-8: key "platform" with value "1" gives "&platform=1".
     * Any exception, including a null value, returns "" so that parameter is dropped rather than
     * failing the URL build.
     */
    public static String appendParam(String key, String value) {
        try {
            return "&" + key + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs only on API 26 and later. It creates one high-importance channel per JSON object in
     * push_types, with id "news_break_" plus its type and its title as name, then adds the fixed
     * "other" and "flash" channels. Non-object entries are skipped, and a missing type gives the
     * id "news_break_".
     */
    public static void createNotificationChannels(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String typesJson = WebUtilsKt.getString("push_types");
            if (TextUtils.isEmpty(typesJson)) {
                // Built-in type list used when the setting is empty; getPushTypeTitle and
                // isPushTypeDisabled repeat the same literal, so all three must be kept in step.
                typesJson = "[{\"description\":\"Stay updated on local headlines\",\"enable\":1,\"group\":\"news\",\"title\":\"Local News\",\"type\":\"local\"},{\"description\":\"Get alerted when a major story breaks\",\"enable\":1,\"group\":\"news\",\"title\":\"Breaking News\",\"type\":\"breaking\"},{\"description\":\"Get notified when someone replied to your comments\",\"enable\":1,\"group\":\"message\",\"title\":\"Comment Replies\",\"type\":\"interact\"},{\"description\":\"Get notified when someone sent you a message\",\"enable\":1,\"group\":\"message\",\"title\":\"Direct Message\",\"type\":\"dm\"},{\"description\":\"Stories based on your interests and topics you follow\",\"enable\":1,\"group\":\"news\",\"title\":\"For You\",\"type\":\"recommend\"}]";
            }
            JSONArray pushJsons = null;
            try {
                pushJsons = new JSONArray(typesJson);
                List<NotificationChannel> channels = new ArrayList<>();
                for (int i = 0; i < pushJsons.length(); i++) {
                    JSONObject type = pushJsons.optJSONObject(i);
                    if (type != null) {
                        String channelId = "news_break_" + type.optString("type");
                        NotificationChannel channel = new NotificationChannel(
                                channelId,
                                type.optString("title"), NotificationManager.IMPORTANCE_HIGH);
                        // Only ids containing this substring get a silent channel; every other
                        // configured channel gets the default notification sound.
                        if (channelId.contains("annoucement")) {
                            channel.setSound(null, null);
                        } else {
                            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                        }
                        channel.enableVibration(true);
                        channel.setVibrationPattern(PushNotificationUtils.VIBRATE_PATTERN_LONG);
                        channels.add(channel);
                    }
                }
                // The fixed channels come after the configured ones: "Other" keeps the platform
                // defaults, while "Flash News" has its sound and vibration pattern cleared.
                channels.add(new NotificationChannel("news_break_other",
                        "Other", NotificationManager.IMPORTANCE_HIGH));

                NotificationChannel flashChannel = new NotificationChannel("news_break_flash",
                        "Flash News", NotificationManager.IMPORTANCE_HIGH);
                flashChannel.setVibrationPattern(null);
                flashChannel.setSound(null, null);
                channels.add(flashChannel);
                // All channels are registered in one call inside the try, so if the JSON fails to
                // parse, this call registers none of them.
                manager.createNotificationChannels(channels);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an unknown rtype or a web_url payload with an empty URL. Otherwise it
     * returns an intent for the web, article, comment-reply or home activity, with per-type extras
     * from the switch plus the common extras added after it. rtype must not be null, because a
     * string switch on null throws.
     */
    public static Intent buildPushIntent(Context context, PushData pushData, int notifyId, ActionSource actionSource) {
        Intent intent;
        switch (pushData.rtype) {
            case "web_url":
                String url = pushData.webUrl;
                if (TextUtils.isEmpty(url)) {
                    return null;
                }
                // Ensures a query separator exists before the "&"-prefixed parameters are
                // appended.
                if (!url.contains("?")) {
                    url = StringUtils.concatPair(url, "?");
                }
                url = StringUtils.newBuilder(url)
                        .append(appendParam("platform", "1"))
                        .append(appendParam("version", "2.0.5"))
                        .append(appendParam("dark", String.valueOf(DarkModeUtils.isDarkMode()))).toString();
                // Latitude and longitude are appended only when a user location is known.
                if (AppSettingsManager.getInstance().userLocation != null) {
                    url = StringUtils.newBuilder(url).append(appendParam("lat", AppSettingsManager.getInstance().userLocation.lat))
                            .append(appendParam("lon", AppSettingsManager.getInstance().userLocation.lon)).toString();
                }
                NBWebActivity.LoadParams params = new NBWebActivity.LoadParams(url);
                params.title = pushData.webTitle;
                intent = NBWebActivity.createIntent(params);
                // source_type tells the target which branch built the intent: 40 here, 41 for
                // classified and 10 for news.
                intent.putExtra("source_type", 40);
                intent.putExtra("docId", pushData.rid);
                intent.putExtra("pushSrc", pushData.source);
                intent.putExtra("pushId", pushData.pushId);
                intent.putExtra("action_source", actionSource);
                intent.putExtra("reason", pushData.reason);
                intent.putExtra("ctx", pushData.ctx);
                intent.putExtra("reqContext", pushData.reqContext);
                break;
            case "classified":
                // Unlike web_url, the URL goes through unchanged: no empty check, no added
                // parameters and no title.
                intent = NBWebActivity.createIntent(new NBWebActivity.LoadParams(pushData.webUrl));
                intent.putExtra("source_type", 41);
                intent.putExtra("docId", pushData.rid);
                intent.putExtra("pushSrc", pushData.source);
                intent.putExtra("pushId", pushData.pushId);
                intent.putExtra("reason", pushData.reason);
                intent.putExtra("action_source", actionSource);
                intent.putExtra("ctx", pushData.ctx);
                intent.putExtra("reqContext", pushData.reqContext);
                break;
            case "news":
                intent = new Intent(context, ParticleNewsActivity.class);
                intent.putExtra("source_type", 10);
                // A minimal News built from the payload, with desc used as the title, lets the
                // article screen show something before it loads the full document by doc_id.
                News news = new News();
                news.docid = pushData.rid;
                news.image = pushData.image;
                news.title = pushData.desc;
                news.internalTag = pushData.condition;
                news.ctxKey = pushData.key;
                intent.putExtra("doc_id", news.docid);
                intent.putExtra("news", news);
                intent.putExtra("actionBarTitle", TextHelper.getHomeTabName());
                intent.putExtra("PT", pushData.PT);
                intent.putExtra("pushSrc", pushData.source);
                intent.putExtra("action_source", actionSource);
                intent.putExtra("ctx", pushData.ctx);
                intent.putExtra("reason", pushData.reason);
                intent.putExtra("web_url", pushData.webUrl);
                intent.putExtra("pushFeedback", pushData.feedbackBannerInfo);
                PushData.STYLE style = pushData.style;
                int styleInt = style.val;
                // Dialog styles open as a small-image push
                if (style == PushData.STYLE.DIALOG || style == PushData.STYLE.SOFT_DIALOG) {
                    styleInt = PushData.STYLE.SMALL_IMAGE.val;
                }
                intent.putExtra("style", styleInt);
                break;
            case "comment":
                intent = new Intent(context, QuickCommentReplyListActivity.class);
                intent.putExtra("doc_id", pushData.rid);
                intent.putExtra("comment_id", pushData.commentId);
                intent.putExtra("reply_id", pushData.replyId);
                intent.putExtra("push_source", pushData.source);
                intent.putExtra("push_id", pushData.pushId);
                intent.putExtra("action_source", actionSource);
                break;
            // Sets no payload-specific extras here; it gets only the common ones below.
            case "message_center":
                intent = new Intent(context, HomeActivity.class);
                intent.putExtra("default_tab", "inbox");
                intent.putExtra("inbox_tab", 1);
                break;
            default:
                return null;
        }
        // Extras shared by every non-null result. pushId is set for all types, so the comment
        // branch carries the id under both push_id and pushId.
        intent.putExtra("push_data", pushData);
        intent.putExtra("pushId", pushData.pushId);
        if (!TextUtils.isEmpty(pushData.PT)) {
            intent.putExtra("PT", pushData.PT);
        }
        if (!TextUtils.isEmpty(pushData.reqContext)) {
            intent.putExtra("pushReqContext", pushData.reqContext);
        }
        // setFlags replaces the flags rather than adding to them, so any flags already on the
        // intent are discarded.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifyId", notifyId);
        intent.putExtra("push_launch", pushData.pushLaunch);
        return intent;
    }

    /**
     * serviceType "push" maps to ActionSource.PUSH, and anything else, null included, maps to
     * PULL. Returns null exactly when buildPushIntent does.
     */
    public static PendingIntent buildPendingIntent(Context context, PushData pushData, int notifyId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent intent = buildPushIntent(context, pushData, notifyId,
                "push".equals(pushData.serviceType) ? ActionSource.PUSH : ActionSource.PULL);
        PendingIntent pendingIntent = null;
        if (intent != null) {
            // Downgrade extras are added only when a downgrade action is set.
            // show_notification_time is the moment this pending intent is built.
            if (!TextUtils.isEmpty(pushData.downgradeAction)) {
                intent.putExtra("show_notification_time", System.currentTimeMillis());
                intent.putExtra("downgrade_action", pushData.downgradeAction);
                intent.putExtra("downgrade_seconds", pushData.downgradeSeconds);
                intent.putExtra("downgrade_cut", pushData.downgradeCut);
            }
            // Back stack: parents of the target activity, then the push intent itself
            switch (pushData.rtype) {
                case "classified":
                case "web_url":
                    stackBuilder.addParentStack(NBWebActivity.class);
                    break;
                case "news":
                    stackBuilder.addParentStack(ParticleNewsActivity.class);
                    break;
                case "comment":
                    stackBuilder.addParentStack(QuickCommentReplyListActivity.class);
                    break;
                default:
                    break;
            }
            stackBuilder.addNextIntent(intent);
            // notifyId is the request code and FLAG_UPDATE_CURRENT is set, so each notification id
            // gets its own pending intent, and reusing an id replaces the earlier intent's extras.
            pendingIntent = stackBuilder.getPendingIntent(notifyId, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    public static String getPushHistoryPath() {
        return AppDirs.getBaseDir() + "/push_history";
    }

    /**
     * Returns the title of the first entry whose type equals the argument. It returns "" for an
     * empty type, no match or bad JSON. getJSONObject throws on a non-object entry, which ends the
     * search with "", whereas createNotificationChannels skips such entries.
     */
    public static String getPushTypeTitle(String type) {
        if (!TextUtils.isEmpty(type)) {
            String typesJson = WebUtilsKt.getString("push_types");
            if (TextUtils.isEmpty(typesJson)) {
                typesJson = "[{\"description\":\"Stay updated on local headlines\",\"enable\":1,\"group\":\"news\",\"title\":\"Local News\",\"type\":\"local\"},{\"description\":\"Get alerted when a major story breaks\",\"enable\":1,\"group\":\"news\",\"title\":\"Breaking News\",\"type\":\"breaking\"},{\"description\":\"Get notified when someone replied to your comments\",\"enable\":1,\"group\":\"message\",\"title\":\"Comment Replies\",\"type\":\"interact\"},{\"description\":\"Get notified when someone sent you a message\",\"enable\":1,\"group\":\"message\",\"title\":\"Direct Message\",\"type\":\"dm\"},{\"description\":\"Stories based on your interests and topics you follow\",\"enable\":1,\"group\":\"news\",\"title\":\"For You\",\"type\":\"recommend\"}]";
            }
            JSONArray pushJsons;
            try {
                pushJsons = new JSONArray(typesJson);
                for (int i = 0; i < pushJsons.length(); i++) {
                    JSONObject jsonObject = pushJsons.getJSONObject(i);
                    if (type.equals(jsonObject.optString("type"))) {
                        return jsonObject.optString("title");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Loads only once: later calls do nothing while the map is set. If the stored object is not a
     * HashMap (null included), it starts with an empty map. Entries are assumed to be String to
     * Long without checking.
     */
    public static void loadPushHistory() {
        if (pushTimes == null) {
            Object dataObject = ParticleAppUtils.readSerializedObject(getPushHistoryPath());
            if (dataObject instanceof HashMap) {
                pushTimes = (HashMap<String, Long>) dataObject;
            }
            if (pushTimes == null) {
                pushTimes = new HashMap<>();
            }
        }
    }

    /**
     * Returns false while the history is unloaded, so a duplicate check is only meaningful after
     * loadPushHistory. Id 42 is looked up as the key "42".
     */
    public static boolean isPushShown(int notificationId) {
        return pushTimes != null && pushTimes.containsKey(Integer.toString(notificationId));
    }

    /**
     * A type counts as disabled only when its first matching entry has an "enable" other than 1,
     * so 0 or 2 both disable it. A missing "enable" defaults to 1. An empty or unknown type, or
     * bad JSON, counts as enabled.
     */
    public static boolean isPushTypeDisabled(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        String typesJson = WebUtilsKt.getString("push_types");
        if (TextUtils.isEmpty(typesJson)) {
            typesJson = "[{\"description\":\"Stay updated on local headlines\",\"enable\":1,\"group\":\"news\",\"title\":\"Local News\",\"type\":\"local\"},{\"description\":\"Get alerted when a major story breaks\",\"enable\":1,\"group\":\"news\",\"title\":\"Breaking News\",\"type\":\"breaking\"},{\"description\":\"Get notified when someone replied to your comments\",\"enable\":1,\"group\":\"message\",\"title\":\"Comment Replies\",\"type\":\"interact\"},{\"description\":\"Get notified when someone sent you a message\",\"enable\":1,\"group\":\"message\",\"title\":\"Direct Message\",\"type\":\"dm\"},{\"description\":\"Stories based on your interests and topics you follow\",\"enable\":1,\"group\":\"news\",\"title\":\"For You\",\"type\":\"recommend\"}]";
        }
        JSONArray pushJsons;
        try {
            pushJsons = new JSONArray(typesJson);
            for (int i = 0; i < pushJsons.length(); i++) {
                JSONObject jsonObject = pushJsons.getJSONObject(i);
                if (type.equals(jsonObject.optString("type"))) {
                    int enable = jsonObject.optInt("enable", 1);
                    return enable != 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Logs the given event with the payload as JSON, then flushes the log right away when the
     * application instance exists.
     */
    public static void dispatchPush(PushData pushData, AnalyticsEvent event) {
        JSONObject support = ParticleAppUtils.pushDataToJson(pushData);
        ActionLogger.log(event, support);
        if (ParticleApplication.instance != null) {
            ParticleApplication.instance.flushLog();
        }
    }

    /**
     * Records the id with the current time and saves the map, logs showNotification with the style
     * and unlockPush set to false, flushes the log, then prunes old entries and saves again. When
     * the history was never loaded, nothing is recorded or pruned, but the event is still logged.
     */
    public static void recordAndShowPush(PushData pushData, int style, int notifyId) {
        if (pushTimes != null) {
            pushTimes.put(Integer.toString(notifyId), System.currentTimeMillis());
            ParticleAppUtils.writeSerializedObject(pushTimes, getPushHistoryPath());
        }
        JSONObject supportData = ParticleAppUtils.pushDataToJson(pushData);
        int zero = JsonUtils.zero;
        // A failed put is ignored so the event is still logged without that field.
        try {
            supportData.put("style", style);
        } catch (Exception e) {
        }
        try {
            supportData.put("unlockPush", false);
        } catch (Exception e) {
        }
        JSONObject support = supportData;
        ActionLogger.log(AnalyticsEvent.showNotification, support);
        if (ParticleApplication.instance != null) {
            ParticleApplication.instance.flushLog();
        }
        if (pushTimes != null) {
            long now = System.currentTimeMillis();
            // Pruning fills a new map instead of removing entries from pushTimes during its own
            // key iteration, which would throw ConcurrentModificationException.
            HashMap<String, Long> newDataList = new HashMap<>();
            for (String pushId : pushTimes.keySet()) {
                Long time = pushTimes.get(pushId);
                // The window is 3600 × 1000 × 24 × 7 = 604,800,000 ms, computed as a long because
                // of 1000L. An entry shown 8 days ago (691,200,000 ms) is dropped.
                if ((now - time) < 3600 * 1000L * 24 * 7) { // 7 days
                    newDataList.put(pushId, time);
                }
            }
            pushTimes = newDataList;
            ParticleAppUtils.writeSerializedObject(pushTimes, getPushHistoryPath());
        }
    }

    /**
     * The daily cap applies only when the stored day-of-year equals today's and a frequency is
     * set. The frequency name is upper-cased and looked up in FrequencyEnum, and an unknown name
     * allows sending. Example: stored day 45 with count 3 and a limit of 3 gives false on day 45
     * and true on day 46. The default date 0 never matches, since day-of-year starts at 1. Only
     * the day-of-year is stored, so the same day number a year later counts as the same day.
     */
    public static boolean canSendPushToday() {
        int lastCount = WebUtilsKt.getIntOr("last_push_count", 0);
        String pushFrequency = WebUtilsKt.getString("push_frequency");
        int lastDate = WebUtilsKt.getIntOr("last_push_date", 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        boolean isSameDate = calendar.get(Calendar.DAY_OF_YEAR) == lastDate;
        if (isSameDate && !TextUtils.isEmpty(pushFrequency)) {
            try {
                PushUtil.FrequencyEnum frequencyEnum = PushUtil.FrequencyEnum.valueOf(pushFrequency.toUpperCase());
                return lastCount < PushUtil.FrequencyEnum.getLimit(frequencyEnum);
            } catch (IllegalArgumentException e) {
                return true;
            }
        }
        return true;
    }

    /**
     * Uses the same keys as canSendPushToday. Stored day 45 with count 2 becomes count 3 on day
     * 45; on day 46 the date becomes 46 and the count resets to 1.
     */
    public static void incrementPushCount() {
        int lastDate = WebUtilsKt.getIntOr("last_push_date", 0);
        int lastCount = WebUtilsKt.getIntOr("last_push_count", 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == lastDate) {
            WebUtilsKt.putInt2("last_push_count", lastCount + 1);
        } else {
            WebUtilsKt.putInt2("last_push_date", dayOfYear);
            WebUtilsKt.putInt2("last_push_count", 1);
        }
    }

    public static void onPushClicked(String pushId) {
        // The click time is stored even when pushId is empty.
        WebUtilsKt.putLong("last_click_push_time", System.currentTimeMillis());
        if (!TextUtils.isEmpty(pushId)) {
            boolean needSync = false;
            List<PushData> pushDataList = AppSettingsManager.getInstance().pushDataList;
            if (pushDataList != null) {
                for (PushData pushData : pushDataList) {
                    // Read entries are skipped, so the first unread payload with this id is
                    // marked. If the only match is already read, counts and sync are left alone.
                    if (pushId.equals(pushData.pushId) && !pushData.hasRead) {
                        pushData.hasRead = true;
                        needSync = true;
                        break;
                    }
                }
            }
            if (needSync) {
                int unreadCount = AppSettingsManager.getInstance().getUnreadPushCount();
                // The stored unread counter is lowered by one only when positive, so it never goes
                // below zero.
                if (unreadCount > 0) {
                    WebUtilsKt.putInt2("new_push_unread_count", unreadCount - 1);
                }
                AppSettingsManager.getInstance().syncPushData();
            }
        }
    }

}
