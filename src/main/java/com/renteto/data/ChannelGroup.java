/*
 * Builds a channel group from server JSON: the shared channel fields are parsed first, the type is
 * forced to the group type, and each object in "channels" becomes a member channel.
 */
package com.renteto.data;

import com.renteto.data.channel.Channel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A followed group of channels: parsed like any channel, with its members under "channels".
 */
public class ChannelGroup extends Channel {
    public ArrayList<Channel> channels;

    public static ChannelGroup fromJSON(JSONObject json) {
        ChannelGroup group = new ChannelGroup();
        Channel.parseJson(json, group);
        // This is set after parseJson, so any type read from the JSON is overridden.
        group.type = TYPE_GROUP;
        JSONArray members = json.optJSONArray("channels");
        // A missing array leaves channels null rather than empty, and entries that are not objects
        // are skipped.
        if (members != null) {
            group.channels = new ArrayList<>();
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.optJSONObject(i);
                if (member != null) {
                    group.channels.add(Channel.fromJSON(member));
                }
            }
        }
        return group;
    }
}
