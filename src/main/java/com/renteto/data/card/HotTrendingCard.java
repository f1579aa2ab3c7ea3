/*
 * Card holding trending news items parsed from JSON. fromJson reads the documents array, falls
 * back to result when documents is missing or empty, and builds one HotTrendingItem per element.
 * It returns an empty card when neither array exists, but json itself must not be null.
 */
package com.renteto.data.card;

import com.renteto.data.News;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;


public class HotTrendingCard extends Card implements Serializable {

    public List<HotTrendingItem> newsList = new ArrayList<>();

    public static HotTrendingCard fromJson(JSONObject json) {
        HotTrendingCard card = new HotTrendingCard();
        JSONArray data = json.optJSONArray("documents");
        if (data == null || data.length() == 0) {
            data = json.optJSONArray("result");
        }

        if (data == null) {
            return card;
        }

        for (int i = 0; i < data.length(); i++) {
            // A non-object element gives null here, and HotTrendingItem.fromJson reads from its
            // argument directly, so every element must be an object.
            HotTrendingItem item = HotTrendingItem.fromJson(data.optJSONObject(i));
            card.newsList.add(item);
        }

        return card;
    }

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.HOT_TRENDING_NEWS_CARD;
    }
}
