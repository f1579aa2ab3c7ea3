/*
 * Builds a channel list from a JSON "channels" array and puts a synthetic "All" channel first
 * whenever that array has at least one element.
 */
package com.renteto.data.card;

import com.renteto.data.channel.Channel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelSelectionCard implements Serializable {
    public List<Channel> channels;

    public static ChannelSelectionCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            ChannelSelectionCard card = new ChannelSelectionCard();
            card.channels = new ArrayList<>();
            JSONArray channelArray = json.optJSONArray("channels");
            // A missing or empty array leaves channels as an empty list, not null, with no "All"
            // entry. For example, three valid objects give a list of four with "All" at index 0.
            if (channelArray != null && channelArray.length() > 0) {
                Channel allChannel = new Channel();
                allChannel.id = "-2";
                allChannel.name = "All";
                allChannel.internalName = "all";
                card.channels.add(allChannel);
                for (int i = 0; i < channelArray.length(); i++) {
                    Channel channel = Channel.fromJSON(channelArray.optJSONObject(i));
                    // Entries that Channel.fromJSON returns as null are skipped, so the list can
                    // be shorter than the array plus one.
                    if (channel != null) {
                        card.channels.add(channel);
                    }
                }
            }
            return card;
        }
    }
}
