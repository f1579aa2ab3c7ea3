/*
 * One trending news entry parsed from JSON, holding a title, link, image and doc id, plus a label
 * for events. fromJson also parses the same JSON into a full News object.
 */
package com.renteto.data.card;

import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.data.News;

import java.io.Serializable;

import lite.newsbreak.R;

import org.json.JSONException;
import org.json.JSONObject;


public class HotTrendingItem extends Card implements Serializable {

    /**
     * Four color resource ids.
     */
    public static final int[] NUM_COLOR = {R.color.product_color_app_400, R.color.secondary_color_orange_500, R.color.secondary_color_yellow_500, R.color.textColorPrimary};

    public String title;
    public String newsUrl;
    public String imageUrl;
    public String docId;
    public boolean is_event;
    public String labelTxt;
    public String labelColor;
    public News news;

    public static HotTrendingItem fromJson(JSONObject json) {
        HotTrendingItem item = new HotTrendingItem();
        item.title = json.optString("title");
        item.newsUrl = json.optString("event_url");
        // event_url wins; url is read only when event_url is missing or empty.
        if (TextUtils.isEmpty(item.newsUrl)) {
            item.newsUrl = json.optString("url");
        }
        item.imageUrl = json.optString("image");
        item.docId = json.optString("docid");
        // Only the value 1 marks an event; a missing key reads as 0. The label requires
        // ParticleApplication.instance to be set before parsing.
        item.is_event = json.optInt("is_event") == 1;
        if (item.is_event) {
            item.labelTxt = ParticleApplication.instance.getString(R.string.hot_trending_label);
            item.labelColor = "#F56A2E";
        }
        try {
            // Writes ctype news into the caller's JSON object before News.fromJSON reads it, so
            // the input is changed. A JSONException from either call is swallowed and leaves news
            // null.
            json.put("ctype", "news");
            item.news = News.fromJSON(json);
        } catch (JSONException ignored) {
        }
        return item;
    }

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.HOT_TRENDING_NEWS_ITEM;
    }
}
