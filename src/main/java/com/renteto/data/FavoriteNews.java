/*
 * Parses a saved news item: NewsJsonParser fills the shared News fields, then creation and
 * deletion time strings are added, and an item left without a docid is returned as null.
 */
package com.renteto.data;

import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.NewsJsonParser;

public class FavoriteNews extends News {

    public String createTime;
    public String deleteTime;

    public static FavoriteNews fromJSON(JSONObject object) {
        if (object == null) {
            return null;
        }
        FavoriteNews news = new FavoriteNews();
        NewsJsonParser.populateNewsFromJson(object, news);

        try {
            news.createTime = JsonUtils.optString(object, "createTime");
            news.deleteTime = JsonUtils.optString(object, "deleteTime");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (news.docid == null) {
            return null;
        }
        return news;
    }
}
