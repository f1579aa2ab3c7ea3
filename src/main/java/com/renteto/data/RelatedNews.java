/*
 * Parses the related-article lists for one document out of a server response. fromJson creates the
 * object for a document id and reads the "documents" array. It keeps only the entry whose "docid"
 * equals that id, filling four News lists and a same-city name from it. The lists stay null when
 * no entry matches or a key is missing, and isEmpty treats a null object, or one whose four lists
 * have no items, as empty.
 */
package com.renteto.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ListUtils;

@Keep
public class RelatedNews {

    @Nullable
    private LinkedList<News> mRelatedDocs = null;

    @Nullable
    private LinkedList<News> mMostRelatedDocs = null;

    @Nullable
    private LinkedList<News> mSameCityDocs = null;

    @Nullable
    private LinkedList<News> mAlsoLikeDocs = null;

    @Nullable
    private String mSameCityName = null;

    /**
     * Fixed at construction; parseDocs accepts only entries whose docid equals it, so a null id
     * matches nothing.
     */
    private final String mDocId;

    public RelatedNews(String mDocId) {
        this.mDocId = mDocId;
    }

    public static RelatedNews fromJson(@NonNull JSONObject response, String docId) {
        RelatedNews relatedNews = new RelatedNews(docId);
        relatedNews.parseJson(response);
        return relatedNews;
    }

    /**
     * Each list is checked with ListUtils.hasItems, and a single list with items is enough to make
     * the result non-empty.
     */
    public static boolean isEmpty(RelatedNews v) {
        return v == null || (!ListUtils.hasItems(v.getRelatedDocs())
                && !ListUtils.hasItems(v.getMostRelatedDocs())
                && !ListUtils.hasItems(v.getAlsoLikeDocs())
                && !ListUtils.hasItems(v.getSameCityDocs()));
    }

    public LinkedList<News> getAlsoLikeDocs() {
        return mAlsoLikeDocs;
    }

    @Nullable
    public LinkedList<News> getMostRelatedDocs() {
        return mMostRelatedDocs;
    }

    @Nullable
    public LinkedList<News> getRelatedDocs() {
        return mRelatedDocs;
    }

    @Nullable
    public LinkedList<News> getSameCityDocs() {
        return mSameCityDocs;
    }

    @Nullable
    public String getSameCityName() {
        return mSameCityName;
    }

    public void setRelatedDocs(@Nullable LinkedList<News> relatedDocs) {
        mRelatedDocs = relatedDocs;
    }

    @Nullable
    private LinkedList<News> parseDocList(@NonNull JSONObject json, @NonNull String key) {
        LinkedList<News> result = null;
        JSONArray docList = json.optJSONArray(key);
        if (docList != null) {
            result = new LinkedList<>();
            for (int position = 0; position < docList.length(); ++position) {
                JSONObject docJson = docList.optJSONObject(position);
                News doc = News.fromJSON(docJson);
                if (doc != null) {
                    result.add(doc);
                }
            }
        }

        return result;
    }

    private void parseDocs(@Nullable JSONArray documentsJson) {
        if (documentsJson == null || documentsJson.length() < 1) {
            return;
        }

        // Each matching entry overwrites the lists from the one before, so with duplicate docids
        // the last entry wins; optString gives "" for an entry without a docid.
        for (int index = 0; index < documentsJson.length(); ++index) {
            JSONObject jsonObject = documentsJson.optJSONObject(index);
            if (jsonObject != null && jsonObject.optString("docid").equals(mDocId)) {
                mRelatedDocs = parseDocList(jsonObject, "related_docs");
                mMostRelatedDocs = parseDocList(jsonObject,"most_related_docs");
                mAlsoLikeDocs = parseDocList(jsonObject, "also_like_docs");
                mSameCityDocs = parseDocList(jsonObject, "same_city_docs");
                // optString yields "" rather than null when a matching entry has no name.
                mSameCityName = jsonObject.optString("same_city_name");
            }
        }
    }

    private void parseJson(@NonNull JSONObject response) {
        JSONArray documentsJson = response.optJSONArray("documents");
        parseDocs(documentsJson);
    }
}
