/*
 * Model of a feed channel built from server JSON. fromJSON sends group entries to ChannelGroup and
 * otherwise fills a new Channel through parseJson, which tries several alternative keys for id,
 * name, type and impid. equals compares id, name and type, while hashCode uses only id and name.
 * mLastUpdateTimes holds one refresh timestamp per request type: setLastRefreshTime records it,
 * resetUpdateTime clears it, and needUpdate applies a ten-minute window to it.
 */
package com.renteto.data.channel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renteto.data.ChannelGroup;
import com.renteto.data.card.ChannelSelectionCard;
import com.renteto.data.location.LocalChannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lite.newsbreak.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class Channel implements Serializable {
    public static final String TYPE_CURLOC = "curloc";
    public static final String TYPE_LOCATION = "location";
    public static final String TYPE_PRIMARY_LOCATION = "primary_location";
    public static final String TYPE_PICTURE = "picture";
    public static final String TYPE_MEDIA = "media";
    public static final String TYPE_MEDIA_PLATFORM = "media_platform";
    public static final String TYPE_LOCAL = "local";
    public static final String TYPE_GROUP = "group";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_TAG = "tag_channel";
    public static final String TYPE_URL_CHANNEL = "url_channel";
    public static final String TYPE_GPS_LOCATION = "gps_location";
    private static final long serialVersionUID = 10L;
    public String id;
    public String fromId;
    public String impid;
    public String name;
    public String internalName;
    public boolean isInterestTab;
    public String type;
    public String image;
    public String url;
    public int rate;
    public int push;
    public int unreadCount;
    public int dailyCount;
    public ChannelSelectionCard channelSelectionCard;
    public LocalChannel localChannel;
    public String tag;
    public List<String> subCate;
    public String desc;
    public String toast;
    public boolean disablePullRefresh;
    /**
     * Because order is transient, it reads back as 0 after Java deserialization, not the -32768
     * the constructors set.
     */
    public transient short order;
    public String position;
    public ChannelControl control;
    /** The channel's "icon" object as JSON text. */
    public String icon;
    public String topicSummary;
    public boolean dataChanged;
    public boolean hasImageLoaded;
    /**
     * Maps a request type to the System.currentTimeMillis() value of its last refresh.
     */
    public Map<String, Long> mLastUpdateTimes;
    public int ref_count;
    public boolean bSelected;

    public Channel() {
        this.id = null;
        this.fromId = null;
        this.name = null;
        this.internalName = null;
        this.type = "category";
        this.image = null;
        this.channelSelectionCard = null;
        this.localChannel = null;
        this.dataChanged = false;
        this.hasImageLoaded = false;
        this.mLastUpdateTimes = new HashMap<>();
        this.ref_count = 0;
        this.bSelected = false;
        this.rate = 0;
        this.push = 0;
        // -1 is also the value parseJson uses when "dailyCount" is missing.
        this.dailyCount = -1;
        // -32768 is Short.MIN_VALUE.
        this.order = -32768;
    }

    /**
     * Sets the same defaults as the no-arg constructor, then replaces id, name and type with the
     * arguments.
     */
    public Channel(String id, String name, String type) {
        this.id = null;
        this.fromId = null;
        this.name = null;
        this.internalName = null;
        this.type = "category";
        this.image = null;
        this.channelSelectionCard = null;
        this.localChannel = null;
        this.dataChanged = false;
        this.hasImageLoaded = false;
        this.mLastUpdateTimes = new HashMap<>();
        this.ref_count = 0;
        this.bSelected = false;
        this.rate = 0;
        this.push = 0;
        this.dailyCount = -1;
        this.order = -32768;
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public static Channel fromJSON(JSONObject json) {
        // With a null fallback, a missing key gives null instead of "".
        String channel_type = json.optString("type", null);
        String group_id = json.optString("group_id", null);
        // Either an explicit group type or any non-empty group_id sends the JSON to ChannelGroup,
        // so such input never becomes a plain Channel here.
        if (TYPE_GROUP.equals(channel_type) || !TextUtils.isEmpty(group_id)) {
            return ChannelGroup.fromJSON(json);
        }
        Channel cn = new Channel();
        parseJson(json, cn);
        return cn;
    }

    public static int getDefaultCover(Channel out) {
        String seed = TextUtils.isEmpty(out.id) ? out.name : out.id;
        int hash = seed.hashCode();
        // String.hashCode can be negative and Java's % keeps the sign, so the remainder can be -1
        // or -2. Both go to the last branch; for example, a hash of -7 gives -1 and returns
        // ic_default_channel_2.
        hash %= 3;
        if (hash == 0) {
            return R.drawable.ic_default_channel_0;
        } else if (hash == 1) {
            return R.drawable.ic_default_channel_1;
        } else {
            return R.drawable.ic_default_channel_2;
        }
    }

    /**
     * Fills out in place. id is taken from the first non-empty value among the channel_id, id,
     * fromId and fromid keys.
     */
    public static void parseJson(JSONObject json, Channel out) {
        out.id = json.optString("channel_id", null);
        if (TextUtils.isEmpty(out.id)) {
            out.id = json.optString("id", null);
        }
        if (TextUtils.isEmpty(out.id)) {
            out.id = json.optString("fromId", null);
        }
        if (TextUtils.isEmpty(out.id)){
            out.id = json.optString("fromid", null);
        }
        out.disablePullRefresh = json.optBoolean("disable_pull_refresh", false);
        // fromId is read separately from id, so it stays null when that key is absent, even if id
        // fell back to a different key.
        out.fromId = json.optString("fromId", null);
        out.name = json.optString("name", null);
        // internalName keeps the raw "name" value before shortName or title can replace the
        // display name.
        out.internalName = out.name;
        out.isInterestTab = json.optBoolean("is_interest_tab", false);

        // A non-null shortName always replaces name. title below is used only when name is still
        // empty.
        String _tmp = JsonUtils.optString(json, "shortName");
        if (_tmp != null) {
            out.name = _tmp;
        }
        _tmp = JsonUtils.optString(json, "title");
        if (_tmp != null && TextUtils.isEmpty(out.name)) {
            out.name = _tmp;
        }
        out.type = json.optString("type", null);
        if (TextUtils.isEmpty(out.type)) {
            // This fallback has no default, so when both keys are missing type becomes "" and the
            // constructor's "category" is lost.
            out.type = json.optString("dtype");
        }
        out.bSelected = json.optBoolean("selected", false);

        out.image = json.optString("image", null);
        json.optInt("followers", 0);

        out.url = json.optString("url", null);
        out.topicSummary = JsonUtils.optString(json, "topicSummary");
        out.push = json.optInt("push");
        out.position = json.optString("position");
        out.impid = json.optString("impid");
        // impid falls back to "meta" when "impid" is empty or absent.
        if (TextUtils.isEmpty(out.impid)) {
            out.impid = json.optString("meta");
        }
        out.dailyCount = json.optInt("dailyCount", -1);

        JSONObject controlObject = json.optJSONObject("control");
        // Gson maps the nested object's text onto ChannelControl. Without a "control" object this
        // is null, so callers must check before calling isFixed and the other accessors.
        out.control = (ChannelControl) ((controlObject != null) ? new Gson().fromJson(controlObject.toString(), ChannelControl.class) : null);
        JSONObject iconObject = json.optJSONObject("icon");
        // The icon is kept as raw JSON text and is not parsed here.
        out.icon = iconObject != null ? iconObject.toString() : null;

        List<String> sub_cate = new ArrayList<>();
        // If a JSONException occurs, the entries already collected are kept, and subCate is still
        // assigned a list rather than null.
        try {
            JSONArray sub_cate_json = json.optJSONArray("sub_cate");
            if (sub_cate_json != null) {
                for (int i = 0; i < sub_cate_json.length(); i++) {
                    sub_cate.add(sub_cate_json.getString(i));
                }
            }
        } catch (JSONException t) {
            t.printStackTrace();
        }
        out.subCate = sub_cate;

        out.tag = json.optString("tag");
        out.desc = json.optString("desc");
        out.unreadCount = json.optInt("unread_count", 0);
        out.toast = json.optString("toast", null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Channel)) {
            return false;
        }
        Channel channel = (Channel) o;
        // Objects.equals treats two nulls as equal, so channels with null ids can still be equal
        // if name and type also match.
        if (!Objects.equals(this.id, channel.id)) {
            return false;
        }
        if (!Objects.equals(this.name, channel.name)) {
            return false;
        }
        if (Objects.equals(this.type, channel.type)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only id and name are hashed, which stays consistent with equals; channels that differ
        // only in type share a hash. For example, a null id and null name give 0 * 31 +
        // "".hashCode() = 0.
        String str = this.id;
        int hashCode = str != null ? str.hashCode() : 0;
        int i = hashCode * 31;
        String str2 = this.name;
        if (str2 == null) {
            str2 = "";
        }
        return i + str2.hashCode();
    }

    public boolean isSpecialTypeToTellBook() {
        // True only when name is non-empty and type is one of group, local, media, picture or
        // url_channel.
        return !TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(this.type) && (this.type.equals(TYPE_GROUP) || this.type.equals(TYPE_LOCAL) || this.type.equals("media") || this.type.equals("picture") || this.type.equals(TYPE_URL_CHANNEL));
    }

    public boolean needPullRefresh() {
        // Two fixed ids are excluded from pull refresh in addition to the disablePullRefresh flag.
        return !"k41105".equals(this.id) && !"k122514".equals(this.id) && !this.disablePullRefresh;
    }

    public boolean needUpdate(String requestType) {
        // A request type with no recorded time counts as 0, which forces an update.
        long lastUpdateTime = this.mLastUpdateTimes.containsKey(requestType) ? this.mLastUpdateTimes.get(requestType) : 0L;
        if (lastUpdateTime == 0L) {
            return true;
        }
        // 600000 ms is ten minutes. A refresh recorded 11 minutes ago gives true; one recorded 5
        // minutes ago gives false.
        return System.currentTimeMillis() - lastUpdateTime > 600000;
    }

    public void resetUpdateTime() {
        // After clearing, needUpdate returns true for every request type.
        this.mLastUpdateTimes.clear();
    }

    public void setLastRefreshTime(String requestType) {
        this.mLastUpdateTimes.put(requestType, System.currentTimeMillis());
    }

    public void setUpdated() {
        // This only raises the flag; nothing in this class clears it.
        this.dataChanged = true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Channel{name='");
        sb.append(this.name);
        sb.append('\'');
        sb.append(", id='");
        sb.append(this.id);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
