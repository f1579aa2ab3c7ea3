/*
 * Parses a local briefing hint into population text, a local name and a list of integer avatar
 * numbers.
 */
package com.renteto.data.card;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalBriefingHintCard implements Serializable {
    public String localBriefingPopulation;
    public String localBriefingName;
    public ArrayList<Integer> localBriefingAvatarList;

    public static LocalBriefingHintCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            LocalBriefingHintCard card = new LocalBriefingHintCard();
            // The throwing getters are used, so the first missing or mistyped key ends parsing.
            // Fields set before that point are kept and the partly filled card is still returned;
            // for example, a missing "avatar_no" leaves the avatar list null.
            try {
                card.localBriefingPopulation = json.getString("population");
                card.localBriefingName = json.getString("local_name");
                JSONArray avatarList = json.getJSONArray("avatar_no");
                if (avatarList != null) {
                    card.localBriefingAvatarList = new ArrayList<>();
                    for (int i = 0; i < avatarList.length(); i++) {
                        // If getInt throws partway through, the list keeps the entries added
                        // before the failure.
                        card.localBriefingAvatarList.add(avatarList.getInt(i));
                    }
                }
            } catch (Throwable th) {
                // Ignored
            }
            return card;
        }
    }
}
