package com.renteto.data;

import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * A Facebook page that the server asks the app to offer in a popup.
 */
public class FacebookPage {
    public String name;

    /**
     * Returns null for a null object.
     */
    public static FacebookPage fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        FacebookPage page = new FacebookPage();
        page.name = JsonUtils.optString(json, "name");
        return page;
    }
}
