/*
 * Holds one feed item parsed from server JSON and derives related-news lists and share payloads
 * from it. fromJSON hands the JSON to NewsJsonParser and keeps the result only when a docid was
 * filled in. The docid drives equality, hashing, whether the item may be shared, and the share
 * url. The raw content string is kept as JSON text and parsed on demand by getRelatedNews and
 * getShareData. Transient fields hold runtime-only data that serialization skips.
 */
package com.renteto.data;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renteto.data.card.Card;
import com.renteto.data.card.LocalBriefingHintCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.NewsJsonParser;
import unnamed.RelatedChannel;
import unnamed.ServerConfig;
import unnamed.StringUtils;

/*
* News data class
*/
public class News implements Serializable, Dislikeable, Cloneable {

    public static String LOG_TAG = News.class.getSimpleName();
    /**
     * Filled lazily by getRelatedNews. Because the field is transient, a deserialized item starts
     * with null here and rebuilds the list from content on the first call.
     */
    public transient RelatedNews relatedNews;
    public transient String downgradeAction = null;
    public transient Bitmap imgBitmap = null;
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 43L;

    /**
     * Each constant carries the string key used for it in view-type parameters, stored in value.
     */
    public enum ViewType {

        Web("web"),

        QuickView("quick"),

        AmpView("amp"),

        SmartWeb("smartWeb"),

        SmartQuick("smartQuick"),

        ReaderView("reader");

        /**
         * Maps null to QuickView, so getValue(null) returns "quick".
         */
        public static String getValue(ViewType vt) {
            ViewType vt2 = vt != null ? vt: QuickView;

            return vt2.value;
        }

        /**
         * Collects the keys in declaration order, so the first entry is "web" and the last is
         * "reader".
         */
        public static List<String> toList() {

            List<String> values = new ArrayList<String>();
            for (ViewType tab : ViewType.values()) {
                values.add(tab.value);
            }

            return values;
        }

        /**
         * This is the lenient lookup: null or any unmatched string falls back to QuickView, so the
         * result is never null. Each comparison calls equals on the constant's own key, so a null
         * param simply matches nothing.
         */
        public static ViewType valueFrom(String param) {

            if (Web.value.equals(param)) {
                return Web;
            }
            else if (AmpView.value.equals(param)) {
                return AmpView;
            }
            else if (SmartWeb.value.equals(param)) {
                return SmartWeb;
            }
            else if (SmartQuick.value.equals(param)) {
                return SmartQuick;
            }
            else if (ReaderView.value.equals(param)) {
                return ReaderView;
            }
            else {
                return QuickView;
            }
        }

        /**
         * Unlike valueFrom, this returns null for any string not matched by the branches below,
         * which lets callers tell an unrecognised key from a known one.
         */
        public static ViewType valueFromStrict(String param) {

            if (Web.value.equals(param)) {
                return Web;
            }
            else if (AmpView.value.equals(param)) {
                return AmpView;
            }
            else if (SmartWeb.value.equals(param)) {
                return SmartWeb;
            }
            else if (SmartQuick.value.equals(param)) {
                return SmartQuick;
            }
            else if (QuickView.value.equals(param)) {
                return QuickView;
            }
            else {
                return null;
            }
        }

        private ViewType(String v) {
            value = v;
        }

        public String value;
    }

    public ViewType viewType;

    /**
     * toString returns the lower-case key given to each constant rather than the constant name,
     * e.g. HOT_TRENDING_NEWS_ITEM.toString() is "hot_trending_news_item".
     */
    public enum ContentType {

        UNKNOWN("unknown"),
        NEWS("news"),
        LOADING_FOOTER("loading_footer"),
        FORYOU_HEADER("foryou_header"),
        EXPLORE_HEADER("explore_header"),
        LOCAL_HEADER("local_header"),
        AD_CONTENT("ad_content"),
        AD_LIST("ad_list"),
        EMPTY_CARD("empty_card"),
        NETWORK_FAILED("network_failed"),
        LOCATION_TIP("location_tip"),
        MULTIPLE_LOCATION_TIP("multiple_location_tip"),
        FORYOU_SUMMARY("foryou_summary"),
        BRIEF_HEADER("brief_header"),
        BRIEF_FOOTER("brief_footer"),
        FEED_SURVEY("survey"),
        WEBVIEW("webview"),
        HOT_TRENDING_NEWS_CARD("hot_trending_news_card"),
        HOT_TRENDING_NEWS_ITEM("hot_trending_news_item");

        private final String _str;

        ContentType(String other) {
            this._str = other;
        }

        @Override
        public String toString() {
            return this._str;
        }
    };
    /**
     * Defaults to NEWS, so an item built by fromJSON keeps that type unless the parser sets
     * another.
     */
    public ContentType contentType = ContentType.NEWS;

    public String docid = null;
    public String date = null;
    public String contentDate = null;
    public String image = null;
    public boolean isLike = false;
    public boolean hasImageLoaded = false;

    /**
     * Stays -1 until set. getShareData chooses the SHARE_JOKE purpose when this is 10.
     */
    public int displayType = -1;
    public String mpPostType = null;
    public boolean fromMediaPlatform = false;
    public String mediaType = null;
    public String videoFile = null;
    public List<String> imageUrls = new LinkedList<>();
    public boolean fromCircleMessage = false;

    public String label = null;
    public ImageSize imageSize = null;
    public Map<String, ImageSize> imageSizes;
    public int savedCount = 0;
    /**
     * Starts at -1 rather than 0, unlike the other counters.
     */
    public int commentCount = -1;
    public int shareCount = 0;
    public String coach_mark_text = null;
    public String source = null;
    public String title = null;
    public String url = null;
    public String ampUrl = null;
    public String fallbackUrl = null;
    public int moreSectionOffset = 0;
    public String channelId = null;
    public String channelName = null;

    public int up = 0;
    public boolean isUp = false;
    public int down = 0;
    public boolean isDown = false;
    public String fromId = null;
    public String summary = null;
    /**
     * Transient, so it is skipped by serialization and is null after deserialization.
     */
    public transient CharSequence parseSummary = null;

    public String log_meta = null;
    public double distance = -1;

    /**
     * Both fromJson variants return null rather than build an instance with a zero or negative
     * side.
     */
    public static class ImageSize implements Serializable {
        public ImageSize(int w, int h) { this.width = w; this.height = h; }
        public int width;
        public int height;

        /**
         * Reads json.image_sizes[from] as a two-element [width, height] array. For
         * {"image_sizes":{"cover":[640,360]}} and from "cover" it returns 640x360. A missing key,
         * a three-element array or [640,0] all give null. Non-numeric entries read as 0 through
         * optInt and so also give null.
         */
        public static ImageSize fromJson(JSONObject json, String from) {
            if (json == null || !json.has("image_sizes") || TextUtils.isEmpty(from)) return null;
            JSONObject imageSizes = json.optJSONObject("image_sizes");
            if (imageSizes != null) {
                JSONArray imageJsonArray = imageSizes.optJSONArray(from);
                if (imageJsonArray != null && imageJsonArray.length() == 2) {
                    int width = imageJsonArray.optInt(0); // 0 width, 1 height
                    int height = imageJsonArray.optInt(1);
                    if (width > 0 && height > 0) {
                        return new ImageSize(width, height);
                    }
                }
            }
            return null;
        }

        /**
         * Applies the same rule to an array that was already extracted: it needs exactly two
         * entries, both positive, or it returns null.
         */
        public static ImageSize fromJson(JSONArray imageSizes) {

            if (imageSizes != null && imageSizes.length() == 2) {
                int width = imageSizes.optInt(0);
                int height = imageSizes.optInt(1);
                if (width > 0 && height > 0) {
                    return new ImageSize(width, height);
                }
            }

            return null;
        }
    }

    public String ctxKey = null;

    public boolean mp_full_article = false;
    public String mpSourceType = null;
    public boolean hasVideo = false;
    public List<String> videoXpath = null;

    public String favicon_id = null;
    public String dominant_image = null;
    public String mp_location = null;

    /**
     * The tag lists start empty rather than null, so they can be iterated without a null check.
     * getShareData scans contextTags.
     */
    public ArrayList<NewsTag> displayTags = new ArrayList<>();
    public ArrayList<TopStoriesTag> topStoriesTags = new ArrayList<>();
    public ArrayList<NewsTag> contextTags = new ArrayList<>();
    public ArrayList<NewsTag> negativeTags = new ArrayList<>(); // dislike
    public ArrayList<NewsTag> reportTags = new ArrayList<>();
    public ArrayList<NewsTag> notInterestTags = new ArrayList<>();
    public ArrayList<String> poi = new ArrayList<>();
    public boolean hasQuick = false;
    public String referer = null;
    public boolean hasPayWall = false;
    public boolean noAds = false;

    public String content = null;
    public Boolean feedbackFlag;

    public int sameEventCount;
    public ArrayList<String> sameEventIcons = new ArrayList<>();

    public String localBriefingTag;
    public String localBriefingTagColor;

    public boolean isLocalNews;
    public RelatedChannel relatedChannel = null;

    public LocalBriefingHintCard localBriefingHintCard;
    public String ctx;

    public String internalTag;

    public Card card = null;

    public News() {
        isLike = false;
    }

    /**
     * An item whose docid is still null after parsing is discarded, so any non-null result has a
     * non-null docid.
     */
    public static News fromJSON(JSONObject json) {
        if (json == null) return null;
        News newsData = new News();
        NewsJsonParser.populateNewsFromJson(json, newsData);
        return newsData.docid == null ? null : newsData;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the tag lists, imageUrls, card and other
        // references are shared with the original.
        return (News) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;

        if (!(o instanceof News))
            return false;

        News that = (News) o;
        // Equality rests only on docid. Two distinct objects are equal only when both docids are
        // non-empty and match, so an item without a docid equals nothing but itself.
        if (!TextUtils.isEmpty(this.docid) && !TextUtils.isEmpty(that.docid)) {
            return !this.docid.equals(that.docid) ? false: true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null or empty docid, which is consistent with equals.
        return TextUtils.isEmpty(docid) ? 0 : docid.hashCode();
    }

    @Override
    public String getDocId() {
        return docid;
    }

    @Override
    public List<NewsTag> getNegativeTags() {
        return negativeTags;
    }

    @Override
    public List<NewsTag> getNotInterestTags() {
        return notInterestTags;
    }

    @Override
    public ArrayList<NewsTag> getReportTags() {
        return reportTags;
    }

    /**
     * Builds the result once and caches it in relatedNews, so later calls return the cache even if
     * content changes. content is parsed as JSON, and each entry of related_docs goes through
     * fromJSON, which drops entries without a docid. A JSONException stops the loop but keeps the
     * entries parsed before it.
     */
    public RelatedNews getRelatedNews() {
        if (relatedNews != null) {
            return relatedNews;
        }

        relatedNews = new RelatedNews(this.docid);

        LinkedList<News> newsList = new LinkedList<>();
        try{
            if (!TextUtils.isEmpty(this.content)) {
                JSONObject jsonObject = new JSONObject(this.content);
                JSONArray jsonArray = jsonObject.optJSONArray("related_docs");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        News news = News.fromJSON(jsonArray.getJSONObject(i));
                        if (news != null) {
                            newsList.add(news);
                        }
                    }
                }
            }
        }catch (JSONException e){}

        // The related docs are set only when at least one was parsed. Otherwise the RelatedNews
        // carries just this docid.
        if (!newsList.isEmpty())
            relatedNews.setRelatedDocs(newsList);

        return relatedNews;
    }

    /**
     * Falls back to the card's title only when title is null, so an empty title is returned as is.
     * Returns null when both are missing.
     */
    public String getTitle() {
        if (title != null) {
            return title;
        } else {

            if (card != null) {
                return card.getTitle();
            }
        }

        return null;
    }

    @Override
    public String getImpId() {
        return log_meta;
    }

    /**
     * A docid is required because getShareData builds the share url from it.
     */
    public boolean mayShare() {
        return !TextUtils.isEmpty(docid);
    }

    public ShareData getShareData() {
        ShareData share = new ShareData();
        share.docid = docid;
        share.title = title;
        share.summary = summary;
        share.originalUrl = url;
        share.date = date;
        share.source = source;
        share.log_meta = log_meta;
        // content is expected to be a JSON object with a "content" field. If parsing fails, the
        // exception is printed and setDocFullContent is skipped.
        try {
            JSONObject contentObject = new JSONObject(content);
            share.setDocFullContent(JsonUtils.optString(contentObject, "content"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // summary is used when it is non-null. Only without it does the text come from
        // getShareContentForMail, which runs after the full content was set above.
        share.content = summary == null ? share.getShareContentForMail() : summary;
        // Built from the config host, "n/" and the docid; null when there is no docid.
        share.url = TextUtils.isEmpty(docid) ? null : StringUtils.appendTriple(new StringBuilder(), ServerConfig.getInstance().host, "n/", docid);
        // When displayType is 10, the purpose is SHARE_JOKE and the image address is built from a
        // fixed prefix plus the docid, or null without a docid. Any other value shares the item's
        // own image.
        if (displayType == 10) {
            share.purpose = ShareData.Purpose.SHARE_JOKE;
            share.image = !TextUtils.isEmpty(docid) ? StringUtils.concatPair("http://m.newsapp.example/weibo/snapjoke?docid=", docid) : null;
        } else {
            share.purpose = ShareData.Purpose.SHARE_DOC;
            share.image = image;
        }

        // The first context tag of type debugTag supplies share.tag, and any later ones are
        // ignored.
        if (contextTags != null) {
            for (NewsTag tag: contextTags) {
                if (NewsTag.DEBUG_TAG.equals(tag.type)) {
                    share.tag = tag.name;
                    break;
                }
            }
        }

        return share;
    }
}
