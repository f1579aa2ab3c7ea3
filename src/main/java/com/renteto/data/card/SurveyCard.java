/*
 * Survey card for the feed. fromJson copies the JSON values into public fields, and getContentType
 * reports FEED_SURVEY.
 */
package com.renteto.data.card;

import com.renteto.data.News;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonUtils;

public class SurveyCard extends Card implements Serializable {
    public static final int DISPLAY_TYPE_ONLY_IMAGE = 0;
    /**
     * dtype takes one of these two values; text-and-image is the default when the JSON gives none.
     */
    public static final int DISPLAY_TYPE_TEXT_IMAGE = 1;

    public String docid;
    public String surveyId;
    public String title;
    public String url;
    public String outLink;
    public int dtype;
    public String image;
    public int height;
    public News.ImageSize imageSize;

    public static SurveyCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            SurveyCard card = new SurveyCard();
            card.docid = JsonUtils.optString(json, "docid");
            card.surveyId = JsonUtils.optString(json, "survey_id");
            card.title = JsonUtils.optString(json, "title");
            // This writes the inherited description directly instead of going through
            // Card.setDefaultProperties, so no recommendation event is logged for survey cards.
            card.description = JsonUtils.optString(json, "description");
            card.image = JsonUtils.optString(json, "image");
            card.url = JsonUtils.optString(json, "url");
            card.outLink = JsonUtils.optString(json, "out_link");
            card.dtype = JsonUtils.optInt(json, "dtype", DISPLAY_TYPE_TEXT_IMAGE);
            // The image value is passed in, so image must be parsed before this line.
            card.imageSize = News.ImageSize.fromJson(json, card.image);
            return card;
        }
    }

    @Override
    public News.ContentType getContentType() {
        return News.ContentType.FEED_SURVEY;
    }
}
