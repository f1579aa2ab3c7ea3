/*
 * Abstract base for feed card models. Each subclass must report its content type. The base returns
 * null children, a null title, size 0 and an empty JSON object, so any card can be handled the
 * same way until a subclass overrides these. setDefaultProperties copies the shared description
 * field onto a card that has already been built.
 */
package com.renteto.data.card;

import com.renteto.data.News;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import unnamed.ParticleAppUtils;

public abstract class Card implements Serializable {
    public static final String AD_CONTENT = "ad_content";
    public static final String BRIEF_FOOTER = "brief_footer";
    public static final String BRIEF_HEADER = "brief_header";
    public static final String FEED_SURVEY = "survey";
    public static final String FORYOU_SUMMARY = "foryou_summary";
    public static final String LOCATION_TIP = "location_tip";
    public static final String LOCAL_TOP_STORIES = "local_top_stories";
    public static final String MULTIPLE_LOCATION_TIP = "multiple_location_tip";
    public static final String NEWS = "news";
    public static final String NETWORK_FAILED = "network_failed";
    public static final String EMPTY_CARD = "empty_card";
    public static final String TOP_STORIES = "top_stories";
    public static final String UNKNOWN = "unknown";
    public static final String WEBVIEW = "webview";
    /**
     * Changing this value stops earlier serialized instances of this class from deserializing.
     */
    public static final long serialVersionUID = 6L;
    public static String LOG_TAG = Card.class.getSimpleName();
    public String description = null;

    public abstract News.ContentType getContentType();

    /**
     * Returns null rather than an empty list, so callers must null-check unless the subclass
     * overrides it.
     */
    public List<?> getChildren() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public int size() {
        return 0;
    }

    /**
     * Returns null when either argument is null. Otherwise it sets description, which optString
     * makes "" when the key is missing, and logs it as the channel name of a recommendation event.
     * It returns the same card so the call can be chained.
     */
    public static Card setDefaultProperties(Card card, JSONObject json) {
        if (json == null || card == null) {
            return null;
        }
        card.description = json.optString("description");
        ParticleAppUtils.logEventWithParam("newslist_rec_chn", "chnName", card.description);
        return card;
    }

    /**
     * toJsonString depends on this, so a subclass that carries data has to override toJson or it
     * serializes as {}.
     */
    public JSONObject toJson() {
        return new JSONObject();
    }

    public String toJsonString() {
        return toJson().toString();
    }
}
