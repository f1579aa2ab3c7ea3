/*
 * Feed card holding a document id, a URL and a display type, parsed from JSON; getContentType
 * reports WEBVIEW.
 */
package com.renteto.data.card;

import com.renteto.data.News;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonUtils;

public class WebviewCard extends Card implements Serializable {
    public String docid;
    public String url;
    public int dtype;

    public static WebviewCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            WebviewCard card = new WebviewCard();
            card.docid = JsonUtils.optString(json, "docid");
            card.url = JsonUtils.optString(json, "url");
            // dtype is 1 when the JSON provides none.
            card.dtype = JsonUtils.optInt(json, "dtype", 1);
            return card;
        }
    }

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.WEBVIEW;
    }
}
