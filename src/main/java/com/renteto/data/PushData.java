/*
 * Turns a push notification JSON message into a serializable PushData object. fromJson reads every
 * field either from a nested "payload" object or from the message itself. Title, alert text, sound
 * and several display fields come from the "aps" sub-object, and the rest come from top-level
 * keys. Missing values fall back to the field initializers or to computed defaults such as the
 * current time and the reason "other". Three enums translate numeric or string codes into display
 * settings, and a boolean from WebUtilsKt can downgrade dialog styles.
 */
package com.renteto.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renteto.data.push.PushFeedbackInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormatUtils;
import unnamed.JsonUtils;
import unnamed.WebUtilsKt;

public class PushData  implements Serializable {

    public static final String TYPE_NEWS = "news";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_WEB_URL = "web_url";
    public static final String TYPE_CLASSIFIEDS = "classified";;
    public static final String TYPE_CLEAR_CACHE = "clear";
    public static final String DOWNGRADE_CACHE = "cache";
    public static final String TYPE_SERVICE_PULL = "pull";
    public static final String TYPE_SERVICE_PUSH = "push";
    public static final String TYPE_MESSAGE_CENTER = "message_center";
    public static final String TYPE_REFER_INVITE = "refer_invite";

    public static final String PAGE_LOCAL_STORIES = "m_local_stories";

    /**
     * fromJson picks a constant by its position from the incoming "style" number, so each
     * constant's position must equal its val; inserting or reordering constants changes which
     * style a number selects.
     */
    public enum STYLE {
        DEFAULT(0), SMALL_IMAGE(1), BIG_IMAGE(2), DIALOG(3), LOCK(4), MEDIUM_IMAGE(5), SOFT_DIALOG(6), MULTI_DIALOG(7),
        INNER_PUSH(8), MULTI_LINES(9), MULTI_SINGLE_LINES(10), SYSTEM_STYLE(11);

        public int val = 0;

        STYLE(int val) {
            this.val = val;
        }
    }

    public enum ImageStyle {
        LARGE("large"),
        MEDIUM("medium"),
        MEDIUM_V2("medium_v2"),
        SMALL("small");

        ImageStyle(String val) {
            this.val = val;
        }

        public String val;

        /**
         * Unknown, empty or null strings fall back to LARGE, the same value the imageStyle field
         * starts with.
         */
        public static ImageStyle valueFrom(String imageStyle) {
            if (LARGE.val.equals(imageStyle)) {
                return LARGE;
            } else if (MEDIUM.val.equals(imageStyle)) {
                return MEDIUM;
            } else if (MEDIUM_V2.val.equals(imageStyle)) {
                return MEDIUM_V2;
            } else if (SMALL.val.equals(imageStyle)) {
                return SMALL;
            } else {
                return LARGE;
            }
        }
    }

    public enum BackgroundColor {
        DEFAULT("default"),
        SYSTEM("system");

        BackgroundColor(String val) {
            this.val = val;
        }

        public String val;

        /**
         * Only the exact string "system" yields SYSTEM; anything else, including null, gives
         * DEFAULT.
         */
        public static BackgroundColor valueFrom(String backgroundColor) {
            if (SYSTEM.val.equals(backgroundColor)) {
                return SYSTEM;
            } else {
                return DEFAULT;
            }
        }
    }

    public String desc = null;
    public String title = null;
    public String sound = null;
    public String rid = null;
    public String reason;
    public String rtype = null;
    public String PT = null;
    public String image = null;
    public String pushId = null;
    public String channelName = null;
    public String channelContext = null;
    public String channelAction = null;

    /**
     * Stays null unless the message carries a "channel_params" object.
     */
    public Map<String, String> channelParams;

    public String reqContext = null;
    public String colorFont = null;

    public String source = null;
    public String author = null;
    public String originId = null;
    public String duration = null;
    public String originTitle = null;
    public boolean logOnlineEvent = false;

    public int commentCount;
    /**
     * Set from the "headsup" key, false when it is absent.
     */
    public boolean heasdup = false;
    public String ctx = null;
    public String condition = null;
    public String key = null;

    public String commentId = null;
    public String replyId = null;
    public boolean hasSound = true;
    public String time = null;
    public String newsTitle = null;

    public String subtitle;

    public String displaySource = null;

    public boolean hasRead = false;
    public String webUrl = null;
    public String webTitle = null;
    public boolean isInner = false;
    public String pushLaunch = null;
    public ImageStyle imageStyle = ImageStyle.LARGE;
    public BackgroundColor backgroundColor = BackgroundColor.DEFAULT;
    public String exp = null;
    public String displayTag = null;

    public String downgradeAction = null;
    public String downgradeCut = null;
    /**
     * -1 means no "downgrade_seconds" value was sent.
     */
    public int downgradeSeconds = -1;

    public PushFeedbackInfo feedbackBannerInfo = null;

    /**
     * Returns null only for a null argument. When a JSONException stops the parse, the partly
     * filled object is still returned: fields read before the failure keep their parsed values and
     * the rest keep their defaults.
     */
    public static PushData fromJson(JSONObject obj) {
        if (obj == null) return null;
        PushData data = new PushData();
        try {
            // When a "payload" object exists, every later lookup reads from it instead of the
            // outer message, so keys beside "payload" are ignored; for
            // {"payload":{"rid":"a"},"rid":"b"} the rid becomes "a".
            JSONObject obj_payload = obj.optJSONObject("payload");
            if (obj_payload != null) {
                obj = obj_payload;
            }
            data.rid = JsonUtils.optString(obj, "rid");
            data.rtype = JsonUtils.optString(obj, "rtype");

            // The title, alert text and sound come only from "aps"; without it they stay null.
            JSONObject elertObj= obj.optJSONObject("aps");
            if (elertObj != null) {
                data.title = JsonUtils.optString(elertObj, "title");
                data.desc = JsonUtils.optString(elertObj, "alert");
                data.sound = JsonUtils.optString(elertObj, "sound");
            }

            // A push without aps, or with an empty sound string, is marked silent, overriding the
            // field's initial true.
            data.hasSound = !TextUtils.isEmpty(data.sound);
            data.webUrl = JsonUtils.optStringOrDefault(obj, "web_url", null);
            data.webTitle = JsonUtils.optStringOrDefault(obj, "web_title", null);
            data.PT = JsonUtils.optString(obj, "PT");
            data.image = JsonUtils.optString(obj, "image");
            data.pushId = JsonUtils.optString(obj, "push_id");

            data.channelName = JsonUtils.optString(obj, "channel_name");
            JSONObject channelParamsObj = obj.optJSONObject("channel_params");
            if (channelParamsObj != null) {
                data.channelParams = JsonUtils.toStringMap(channelParamsObj);
            }
            data.channelAction = JsonUtils.optString(obj, "channel_action");
            data.channelContext = JsonUtils.optString(obj, "channel_context");

            data.source = JsonUtils.optString(obj, "source");

            data.logOnlineEvent = JsonUtils.optBoolean(obj, "online_event", false);
            data.reqContext = JsonUtils.optString(obj, "req_context");
            data.displaySource = JsonUtils.optString(obj, "display_source");

            if (elertObj != null) {
                data.author = JsonUtils.optString(elertObj, "author");
                data.duration = JsonUtils.optString(elertObj, "dur");
                data.originId = JsonUtils.optString(elertObj, "origin_id");
                data.originTitle = JsonUtils.optString(elertObj, "origin_title");
            }

            data.heasdup = JsonUtils.optBoolean(obj, "headsup", false);
            data.commentId = JsonUtils.optString(obj, "comment_id");
            data.replyId = JsonUtils.optString(obj, "reply_id");

            data.commentCount = JsonUtils.optInt(obj, "comment_count", 0);
            data.reason = JsonUtils.optString(obj, "reason");
            data.subtitle = JsonUtils.optString(obj, "subtitle");
            data.time = JsonUtils.optString(obj, "time");
            // An absent or empty "time" is replaced by the current moment formatted through
            // DateFormatUtils.
            if (TextUtils.isEmpty(data.time)) {
                data.time = DateFormatUtils.format(new Date(DateFormatUtils.currentTimeMillis()));
            }

            // The top-level "title" goes to newsTitle, kept apart from the aps title stored in
            // title.
            data.newsTitle = JsonUtils.optString(obj, "title");

            if (TextUtils.isEmpty(data.reason))
                data.reason = "other";

            // The whole ctx object is kept as JSON text in ctx, and three of its keys are copied
            // out; org.json's optString gives an empty string for any that are missing.
            JSONObject ctx1 = obj.optJSONObject("ctx");
            if (ctx1 != null) {
                data.ctx = ctx1.toString();
                data.displayTag = ctx1.optString("displayTag");
                data.condition = ctx1.optString("condition");
                data.key = ctx1.optString("key");
            }

            // getString throws JSONException for a missing key, so the has check keeps an absent
            // color_font from ending the parse and leaves colorFont null.
            if (obj.has("color_font")) {
                data.colorFont = obj.getString("color_font");
            }
            // optInt returns 0 when "style" is absent, which selects DEFAULT; numbers outside
            // 0..11 keep the initial DEFAULT, and for example 5 selects MEDIUM_IMAGE.
            int styleVal = obj.optInt("style");
            if (styleVal >= 0 && styleVal < STYLE.values().length) {
                data.style = STYLE.values()[styleVal];
            }

            // Dialog and soft dialog styles become SMALL_IMAGE when
            // WebUtilsKt.getBooleanOr("disable_dialog_push", TRUE) returns false; when it returns
            // true the dialog style is kept.
            if (data.style == PushData.STYLE.DIALOG || data.style == PushData.STYLE.SOFT_DIALOG) {
                if (!WebUtilsKt.getBooleanOr("disable_dialog_push", Boolean.TRUE)) {
                    data.style = PushData.STYLE.SMALL_IMAGE;
                }
            }

            // The has checks let an absent key keep the LARGE and DEFAULT initial values, while
            // present but unrecognised values still fall back through valueFrom.
            if (obj.has("image_style")) {
                data.imageStyle = ImageStyle.valueFrom(obj.optString("image_style"));
            }
            if (obj.has("background_color")) {
                data.backgroundColor = BackgroundColor.valueFrom(obj.optString("background_color"));
            }
            // These come straight from org.json, so absent keys give empty strings rather than
            // null, and downgrade_seconds gives -1.
            data.downgradeAction = obj.optString("downgrade_action");
            data.downgradeCut = obj.optString("downgrade_cut");
            data.downgradeSeconds = obj.optInt("downgrade_seconds", -1);
            data.pushLaunch = obj.optString("push_launch");
            // An absent key hands Gson an empty string, which it maps to null; a nested object is
            // passed on as its JSON text and mapped onto PushFeedbackInfo.
            data.feedbackBannerInfo = new Gson().fromJson(obj.optString("feedback_banner_info"), PushFeedbackInfo.class);
            data.exp = obj.optString("exp_env");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return data;
    }

    /**
     * Declared after fromJson but still set when the object is constructed, so fromJson starts
     * from DEFAULT before applying "style".
     */
    public STYLE style = STYLE.DEFAULT;

    /**
     * fromJson never assigns this, so a parsed push reports TYPE_SERVICE_PUSH unless a caller
     * changes it.
     */
    public String serviceType = TYPE_SERVICE_PUSH;

    /**
     * Changing this value makes PushData objects serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 17L;
}
