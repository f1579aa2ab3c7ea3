/*
 * Represents one tag attached to a news item, built from JSON and passed between Android
 * components as a Parcelable or as a Serializable. fromJson fills every field and replaces the
 * default block-confirmation texts only when the JSON carries confirmTitle. The parcel carries the
 * name, id, type, description, image, icon fields and follower count, but not ctx or the
 * confirmation texts. The string constants are values compared against the type field, for example
 * SOURCE_TAG in getSourceName and DEBUG_TAG in News.getShareData.
 */
package com.renteto.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renteto.data.channel.Channel;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.StringUtils;

/*
* tag used in news list
*/
public class NewsTag implements Serializable, Parcelable {

    public static final String DEBUG_TAG = "debugTag";
    public static final String CHANNEL_TAG = "pinned_channel";
    public static final String NEW_CHANNEL_TAG = "channel";
    public static final String CHANNEL_REASON = "reason";

    public static final String EXPLORE = "channel_desc";

    /**
     * These are numeric type codes held as strings and compared with type through equals.
     */
    public static final String BLOCK_TOPIC_TAG = "5";
    public static final String BLOCK_KEYWORD_TAG = "6";
    public static final String REPORT_TAG = "7";
    public static final String BLOCK_UGC = "8";
    public static final String SOURCE_TAG = "4";
    public static final String POLITICAL_TAG = "9";
    public static final String TOP_STORY_SHOW_LESS_TAG = "10";
    public static final String VIDEO_AUTHOR_SHOW_LESS_TAG = "101";
    public static final String NATIVE_VIDEO_AUTHOR_SHOW_LESS_TAG = "102";
    public String fromId;
    public String type;
    public String name;
    public String desc;
    public String image;
    public String iconImageUrl;
    public String iconType;
    public int follower;
    public String ctx;

    /*confirm view configuration*/
    public String confirmTitle = "Block";
    /**
     * Contains a %s placeholder, so it has to be passed through a format call before it is shown.
     */
    public String confirmDesc = "Are you sure? Stories from %s will no longer appear in your feed.";
    public String confirmOK = "Block";
    public String confirmCancel = "Cancel";

    public NewsTag() {
    }

    /**
     * Only source tags (type "4") yield a name. The text after the first ": " is returned, so
     * "Source: Daily Post" gives "Daily Post", and a name without that separator is returned
     * whole. Any other type, or an empty result, gives "". tag must be non-null, and so must
     * tag.name for source tags.
     */
    public static String getSourceName(NewsTag tag) {
        if (SOURCE_TAG.equals(tag.type)) {
            String name = tag.name;
            int index = name.indexOf(": ");
            if (index > -1) {
                name = name.substring(index + 2);
            }
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return "";
    }

    /** Whether the channel is a publisher's (type "media") channel. */
    public static boolean isMediaChannel(Channel channel) {
        return channel != null && "media".equals(channel.type);
    }

    public static NewsTag fromJson(JSONObject tag) {
        if (tag == null) {
            return null;
        }

        NewsTag newsTag = new NewsTag();

        newsTag.name = JsonUtils.optString(tag, "name");
        newsTag.fromId = JsonUtils.optString(tag, "id");
        newsTag.type = JsonUtils.optString(tag, "type");
        newsTag.desc = JsonUtils.optString(tag, "desc");
        newsTag.image = JsonUtils.optString(tag, "image");
        newsTag.iconImageUrl = JsonUtils.optString(tag, "iconImageUrl");
        newsTag.iconType = JsonUtils.optString(tag, "iconType");
        newsTag.follower = JsonUtils.optInt(tag, "followCount", 0);
        // ctx falls back to "" when the key is absent, and follower falls back to 0.
        newsTag.ctx = JsonUtils.optStringOrDefault(tag, "ctx", "");

        // The four confirmation texts are replaced together, and only when confirmTitle is
        // present. Otherwise the defaults from the field initializers stay.
        if (tag.has("confirmTitle")) {
            newsTag.confirmTitle = JsonUtils.optString(tag, "confirmTitle");
            newsTag.confirmDesc = JsonUtils.optString(tag, "confirmDesc");
            newsTag.confirmOK = JsonUtils.optString(tag, "confirmOK");
            newsTag.confirmCancel = JsonUtils.optString(tag, "confirmCancel");
        }

        return newsTag;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.newBuilder("name: ").append(name)
                .append(", id:").append(fromId)
                .append(", type:").append(type)
                .append(", desc: ").append(desc)
                .append(", image:").append(image)
                .append(", iconImageUrl:").append(iconImageUrl)
                .append(", iconType:").append(iconType)
                .append(", follower: ").append(follower);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.fromId);
        dest.writeString(this.type);
        dest.writeString(this.desc);
        dest.writeString(this.image);
        dest.writeString(this.iconImageUrl);
        dest.writeString(this.iconType);
        dest.writeInt(this.follower);
    }

    public NewsTag(Parcel in) {
        this.name = in.readString();
        this.fromId = in.readString();
        this.type = in.readString();
        this.desc = in.readString();
        this.image = in.readString();
        this.iconImageUrl =in.readString();
        this.iconType = in.readString();
        this.follower = in.readInt();
    }

    public static final Parcelable.Creator<NewsTag> CREATOR = new Parcelable.Creator<NewsTag>() {
        @Override
        public NewsTag createFromParcel(Parcel source) {
            return new NewsTag(source);
        }

        @Override
        public NewsTag[] newArray(int size) {
            return new NewsTag[size];
        }
    };
}
