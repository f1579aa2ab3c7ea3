/*
 * Copies one feed item from JSON into a News object in place. Fields common to every item are read
 * first, then the ctype value picks a branch. An empty or "news" ctype fills article fields,
 * images, sizes and tags, while any other ctype hands the JSON to CardFactory and stores the
 * resulting card. Missing keys fall back to the opt* defaults, mostly empty strings, false, zero
 * or -1. Lists on data are appended to and never cleared, so they must already exist, and parsing
 * twice into the same News repeats their entries.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.data.News;
import com.renteto.data.NewsTag;
import com.renteto.data.TopStoriesTag;
import com.renteto.data.card.Card;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills a {@link News} item from its JSON form.
 */
public final class NewsJsonParser {

    public static final void populateNewsFromJson(JSONObject json, News data) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(data, "data");

        // ctype and docid are read up front because ctype chooses the branch below and docid is
        // used by both branches; optString returns an empty string for a missing key.
        String ctypeRaw = json.optString("ctype");
        String docidRaw = json.optString("docid");

        // -1 marks a missing display type; distance below uses -1.0 the same way.
        data.displayType = json.optInt("dtype", -1);
        data.fallbackUrl = json.optString("fallbackUrl");
        data.localBriefingTag = json.optString("loc_tag");
        data.localBriefingTagColor = json.optString("loc_tag_color");
        data.viewType = News.ViewType.valueFrom(json.optString("viewType"));
        data.date = json.optString("date");
        data.isLike = json.optBoolean("is_like", false);
        data.commentCount = json.optInt("comment_count", 0);
        data.shareCount = json.optInt("share_count", 0);
        data.savedCount = json.optInt("like", 0);
        data.distance = json.optDouble("distance", -1.0d);
        data.title = json.optString("title");
        data.summary = json.optString("summary");
        // parseSummary is derived from summary, so it has to come after summary is set.
        data.parseSummary = TextHelper.fromHtmlWithLinks(data.summary);
        data.label = json.optString("label");
        data.isLocalNews = json.optBoolean("is_local_news", false);
        data.hasVideo = json.optBoolean("has_video", false);

        JSONArray videoXpaths = json.optJSONArray("video_full_xpaths");
        // videoXpath is only replaced when the array has entries; an absent or empty array leaves
        // the earlier value, and empty strings inside are skipped.
        if (videoXpaths != null && videoXpaths.length() > 0) {
            data.videoXpath = new ArrayList<>();
            for (int i = 0, count = videoXpaths.length(); i < count; i++) {
                String xpath = videoXpaths.optString(i);
                if (!TextUtils.isEmpty(xpath)) {
                    data.videoXpath.add(xpath);
                }
            }
        }

        // ctx may arrive as an object or a string: an object is stored as its JSON text, otherwise
        // the string value is stored, or an empty string when absent.
        JSONObject ctxObject = json.optJSONObject("ctx");
        if (ctxObject != null) {
            data.ctx = ctxObject.toString();
        } else {
            data.ctx = json.optString("ctx");
        }
        data.log_meta = json.optString("meta");
        data.feedbackFlag = json.optBoolean("feedback", false);

        // An empty ctype counts as news, so items without a ctype still take the article branch.
        if (TextUtils.isEmpty(ctypeRaw) || Intrinsics.areEqual("news", ctypeRaw)) {
            data.docid = docidRaw;
            data.content = json.optString("content");
            // When the item carries non-empty content, content is replaced by the whole item's
            // JSON text rather than the content string alone.
            if (!TextUtils.isEmpty(data.content)) {
                data.content = json.toString();
            }
            // Without a docid the item is marked UNKNOWN even though it took the news branch.
            data.contentType = TextUtils.isEmpty(data.docid) ? News.ContentType.UNKNOWN : News.ContentType.NEWS;
            data.coach_mark_text = json.optString("coach_mark_text");
            data.channelId = json.optString("channel_id");
            data.channelName = json.optString("channel_name");
            data.source = json.optString("source");
            data.url = json.optString("url");
            data.ampUrl = json.optString("amp");
            data.moreSectionOffset = json.optInt("more_section_offset");
            data.hasQuick = json.optBoolean("has_quick", false);
            data.hasPayWall = json.optBoolean("paywall", false);
            data.referer = json.optString("referer");
            // These two default to null rather than an empty string, so an absent key leaves them
            // null.
            data.mp_location = json.optString("mp_location", null);
            data.mp_full_article = json.optBoolean("mp_full_article", false);
            data.mpSourceType = json.optString("mp_source_type", null);
            data.favicon_id = json.optString("favicon_id");
            // An empty favicon_id is stored as null, so callers only need to test for null;
            // dominant_image below follows the same rule.
            if (TextUtils.isEmpty(data.favicon_id)) {
                data.favicon_id = null;
            }

            JSONArray poiArray = json.optJSONArray("poi");
            if (poiArray != null) {
                for (int i = 0, count = poiArray.length(); i < count; i++) {
                    String poi = poiArray.optString(i);
                    if (!TextUtils.isEmpty(poi)) {
                        data.poi.add(poi);
                    }
                }
            }

            data.dominant_image = json.optString("dominant_image");
            if (TextUtils.isEmpty(data.dominant_image)) {
                data.dominant_image = null;
            }

            JSONObject relatedChannelJson = json.optJSONObject("related_channel");
            if (relatedChannelJson != null) {
                RelatedChannel relatedChannel = new RelatedChannel();
                relatedChannel.id = relatedChannelJson.optString("id");
                relatedChannel.topicName = relatedChannelJson.optString("topicName");
                relatedChannel.type = relatedChannelJson.optString("type");
                relatedChannel.cover = relatedChannelJson.optString("cover");
                data.relatedChannel = relatedChannel;
            }

            JSONObject sameEvent = json.optJSONObject("same_event");
            if (sameEvent != null) {
                data.sameEventCount = sameEvent.optInt("source_num", 0);
                JSONArray icons = sameEvent.optJSONArray("media_icons");
                // Unlike poi, icon entries are added without an emptiness check, so blank strings
                // are kept.
                if (icons != null) {
                    for (int i = 0, count = icons.length(); i < count; i++) {
                        data.sameEventIcons.add(icons.optString(i));
                    }
                }
            }

            data.image = json.optString("image");
            JSONArray imageUrlsArray = json.optJSONArray("image_urls");
            if (imageUrlsArray != null) {
                for (int i = 0, count = imageUrlsArray.length(); i < count; i++) {
                    data.imageUrls.add(imageUrlsArray.optString(i));
                }
            }

            // imageSize is set only from the entry keyed by the main image URL, and only when that
            // entry is a two-element array of positive numbers. For example, image "a.jpg" with
            // image_sizes {"a.jpg":[640,360]} gives 640x360, while [0,360] or [640] leaves
            // imageSize unchanged.
            if (json.has("image_sizes") && !TextUtils.isEmpty(data.image)) {
                JSONObject imageSizesObj = json.optJSONObject("image_sizes");
                if (imageSizesObj != null) {
                    JSONArray singleSize = imageSizesObj.optJSONArray(data.image);
                    if (singleSize != null && singleSize.length() == 2) {
                        int width = singleSize.optInt(0);
                        int height = singleSize.optInt(1);
                        if (width > 0 && height > 0) {
                            data.imageSize = new News.ImageSize(width, height);
                        }
                    }
                }
            }

            // imageSizes is replaced with a new map whenever image_sizes is an object, even if no
            // URL matches; only URLs listed in image_urls are looked up, with the same
            // two-positive-values rule.
            JSONObject imageSizesObj = json.optJSONObject("image_sizes");
            if (imageSizesObj != null) {
                data.imageSizes = new HashMap<>();
                if (data.imageUrls != null) {
                    for (String imageUrl : data.imageUrls) {
                        JSONArray size = imageSizesObj.optJSONArray(imageUrl);
                        if (size != null && size.length() == 2) {
                            int width = size.optInt(0);
                            int height = size.optInt(1);
                            if (width > 0 && height > 0) {
                                data.imageSizes.put(imageUrl, new News.ImageSize(width, height));
                            }
                        }
                    }
                }
            }

            data.up = json.optInt("up", 0);
            data.isUp = json.optBoolean("is_up", false);
            data.down = json.optInt("down", 0);
            data.isDown = json.optBoolean("is_down", false);
            data.mpPostType = json.optString("mp_post_type");
            data.noAds = json.optBoolean("no_ads", false);

            // Only sets the flag; a value other than manual leaves fromMediaPlatform as it was.
            if (Intrinsics.areEqual("manual", data.mpPostType)) {
                data.fromMediaPlatform = true;
            }

            JSONObject contextMeta = json.optJSONObject("contextMeta");
            if (contextMeta != null) {
                JSONArray topStories = contextMeta.optJSONArray("topStoriesTags");
                if (topStories != null) {
                    for (int i = 0, count = topStories.length(); i < count; i++) {
                        // fromJson results that are null are skipped in every tag loop here.
                        TopStoriesTag tag = TopStoriesTag.fromJson(topStories.optJSONObject(i));
                        if (tag != null) {
                            data.topStoriesTags.add(tag);
                        }
                    }
                }

                JSONArray tags = contextMeta.optJSONArray("tags");
                if (tags != null) {
                    for (int i = 0, count = tags.length(); i < count; i++) {
                        NewsTag tag = NewsTag.fromJson(tags.optJSONObject(i));
                        if (tag != null) {
                            data.contextTags.add(tag);
                            // fromId ends as the value from the last tag that has one, scanning
                            // tags first and displayTags after.
                            if (tag.fromId != null) {
                                data.fromId = tag.fromId;
                            }
                        }
                    }
                }

                JSONArray displayTags = contextMeta.optJSONArray("displayTags");
                if (displayTags != null) {
                    for (int i = 0, count = displayTags.length(); i < count; i++) {
                        NewsTag tag = NewsTag.fromJson(displayTags.optJSONObject(i));
                        if (tag != null) {
                            data.displayTags.add(tag);
                            // Display tags also go into contextTags, and those of type
                            // channel_desc additionally go into notInterestTags.
                            data.contextTags.add(tag);
                            if (tag.fromId != null) {
                                data.fromId = tag.fromId;
                            }
                            if (Intrinsics.areEqual(tag.type, "channel_desc")) {
                                data.notInterestTags.add(tag);
                            }
                        }
                    }
                }

                JSONArray negTags = contextMeta.optJSONArray("negTags");
                if (negTags != null) {
                    for (int i = 0, count = negTags.length(); i < count; i++) {
                        NewsTag tag = NewsTag.fromJson(negTags.optJSONObject(i));
                        if (tag != null) {
                            // Negative tags are routed by type string: the eight listed types go
                            // to negativeTags, type 7 goes to reportTags, and any other type is
                            // dropped.
                            if (Intrinsics.areEqual(tag.type, "4") ||
                                Intrinsics.areEqual(tag.type, "6") ||
                                Intrinsics.areEqual(tag.type, "5") ||
                                Intrinsics.areEqual(tag.type, "8") ||
                                Intrinsics.areEqual(tag.type, "9") ||
                                Intrinsics.areEqual(tag.type, "101") ||
                                Intrinsics.areEqual(tag.type, "102") ||
                                Intrinsics.areEqual(tag.type, "10")) {
                                data.negativeTags.add(tag);
                            } else if (Intrinsics.areEqual(tag.type, "7")) {
                                data.reportTags.add(tag);
                            }
                        }
                    }
                }

                // Both keys are read from contextMeta, so they are only set when contextMeta is
                // present.
                data.internalTag = contextMeta.optString("condition");
                data.ctxKey = contextMeta.optString("key");
            }
        } else {
            // When parseCard returns null, card, docid and contentType keep their earlier values.
            Card card = CardFactory.parseCard(json, ctypeRaw);
            if (card != null) {
                data.card = card;
                String effectiveDocId = docidRaw;
                if (effectiveDocId == null || effectiveDocId.isEmpty()) {
                    // Without a docid, an id is made from the hash of the JSON text joined with
                    // the current time in milliseconds, so the same JSON parsed at different
                    // moments gets different ids.
                    effectiveDocId = String.valueOf((json.toString() + System.currentTimeMillis()).hashCode());
                }
                data.docid = effectiveDocId;
                data.contentType = card.getContentType();
            }
        }
    }
}
