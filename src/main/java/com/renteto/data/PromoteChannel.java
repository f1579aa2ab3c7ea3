/*
 * Describes a channel offered for following, parsed from JSON that may use either of two key names
 * for the id, the name and the follower count. fromJSON also builds a Channel that copies the
 * name, id and image and takes its type from the JSON. The follow state starts equal to
 * preSelected. getBookCount formats a follower count for display.
 */
package com.renteto.data;

import com.renteto.data.channel.Channel;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonUtils;

/*
* Promote Channel data class.
*/
public class PromoteChannel implements Serializable {
    private static final long serialVersionUID = 2L;

    public String image = null;
    public String id = null;
    public String name = null;
    public String description = null;
    public int bookCount = -1;
    public boolean booked = false;
    public Channel channel = null;
    public boolean preSelected = false;

    public PromoteChannel() {
    }

    public static PromoteChannel fromJSON(JSONObject json) {
        if (json == null) return null;
        PromoteChannel promoteChannel = new PromoteChannel();

        promoteChannel.image = JsonUtils.optString(json, "image");
        // "fromid" takes precedence, and "id" is read only when fromid yields null. The name
        // follows the same rule, with "title" first and "name" second.
        promoteChannel.id = JsonUtils.optString(json, "fromid");
        if (promoteChannel.id == null) {
            promoteChannel.id = JsonUtils.optString(json, "id");
        }

        promoteChannel.name = JsonUtils.optString(json, "title");
        if (promoteChannel.name == null) {
            promoteChannel.name = JsonUtils.optString(json, "name");
        }
        promoteChannel.description = JsonUtils.optString(json, "description");
        // -1 is the value for a missing count, so a stored count of -1 also triggers the read of
        // "followers". bookCount stays -1 when neither key gives a value.
        promoteChannel.bookCount = JsonUtils.optInt(json, "follower", -1);
        if (promoteChannel.bookCount == -1) {
            promoteChannel.bookCount = JsonUtils.optInt(json, "followers", -1);
        }

        promoteChannel.preSelected = JsonUtils.optBoolean(json, "preSelected", false);

        promoteChannel.channel = new Channel();
        promoteChannel.channel.name = promoteChannel.name;
        promoteChannel.channel.id = promoteChannel.id;
        promoteChannel.channel.image = promoteChannel.image;
        promoteChannel.channel.type = JsonUtils.optString(json, "type");
        promoteChannel.booked = promoteChannel.preSelected;

        return promoteChannel;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public boolean isFollowing() {
        return booked;
    }

    /**
     * Integer division truncates, so 999 gives "999 following", 1500 gives "1k following" and
     * 2500000 gives "2m following". Counts below 1000, including negatives such as -1, use the
     * plain form.
     */
    public static String getBookCount(int n) {
        if (n < 1000)
            return String.format("%d following", n);
        if (n < 1000000)
            return String.format("%dk following", n/1000);
        return  String.format("%dm following", n/1000000);
    }
}
