/*
 * Holds a user's profile fields, read from a JSON object by fromJson, which returns null only for
 * null input.
 */
package com.renteto.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonUtils;

public class ProfileInfo implements Serializable {
    public String userId;
    public String userName;
    public String nickName;
    public String profile;
    public String time;
    public String location;
    public String profileId;
    public String about;
    public int blocked;

    public ProfileInfo() {}

    public static ProfileInfo fromJson(JSONObject uinfo) {
        if (uinfo == null) {
            return null;
        }
        ProfileInfo profileInfo = new ProfileInfo();
        profileInfo.userId = JsonUtils.optString(uinfo, "userid");
        profileInfo.userName = JsonUtils.optString(uinfo, "username");
        profileInfo.nickName = JsonUtils.optString(uinfo, "nickname");
        profileInfo.profile = JsonUtils.optString(uinfo, "profile_url");
        // time keeps only the text before the first space of createTime, so "a b" gives "a". A
        // value with no space, or one that starts with a space, leaves time null.
        String createTime = JsonUtils.optString(uinfo, "createTime");
        if (!TextUtils.isEmpty(createTime)) {
            int index = createTime.indexOf(" ");
            if (index > 0) {
                profileInfo.time = createTime.substring(0, index);
            }
        }
        profileInfo.location = JsonUtils.optString(uinfo, "user_location");
        profileInfo.about = JsonUtils.optString(uinfo, "about");
        // blocked defaults to 0 when the key is missing.
        profileInfo.blocked = JsonUtils.optInt(uinfo, "blocked", 0);
        return profileInfo;
    }
}
