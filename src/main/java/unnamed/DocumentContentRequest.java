/*
 * Builds and parses the "contents/content" API request for a set of document ids. The constructor
 * sets the endpoint, the API name and fixed flags. configure() adds the ids and per-call options.
 * handleResponse() turns the "documents" array into News objects and saves them through
 * NewsDatabase. The docid parameter exists only after configure() has run with a non-null array.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.ParticleApplication;
import com.renteto.data.News;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentContentRequest extends ApiRequest {
    public String[] docIds;
    public LinkedList<News> newsList;

    @Override
    public void handleResponse(JSONObject jSONObject) {
        // A null response leaves newsList as it was. Any other response replaces it with a new
        // list, even if parsing then fails.
        if (jSONObject != null) {
            this.newsList = new LinkedList<>();
            try {
                JSONArray documents = jSONObject.getJSONArray("documents");
                // An empty array stores nothing and skips the save. Entries for which
                // News.fromJSON returns null are dropped. A JSONException, such as a missing
                // "documents" key, stops parsing, skips the save and keeps whatever was already
                // added.
                if (documents.length() >= 1) {
                    for (int i = 0; i < documents.length(); i++) {
                        News news = News.fromJSON(documents.getJSONObject(i));
                        if (news != null) {
                            this.newsList.add(news);
                        }
                    }
                    NewsDatabase.saveDocContents(this.newsList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void configure(String[] docIds, boolean bottomChannels, boolean relatedDocs, String context) {
        this.docIds = docIds;
        // A null array records null and leaves the request without docid or the other options.
        if (docIds == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        boolean appended = false;
        // Null ids are skipped and the rest joined by commas without gaps: {"a", null, "b"} gives
        // "a,b", and an all-null array gives an empty string.
        for (int i = 0; i < docIds.length; i++) {
            if (docIds[i] != null) {
                if (appended) {
                    sb.append(",");
                }
                sb.append(docIds[i]);
                appended = true;
            }
        }
        String joined = sb.toString();
        this.request.params.put("docid", joined);
        this.request.putBoolean("bottom_channels", bottomChannels);
        this.request.putBoolean("related_docs", relatedDocs);
        if (context != null) {
            try {
                // The context is URL-encoded as UTF-8 before being stored as "ctx". If encoding
                // fails, the stack trace is printed and "ctx" is left out.
                String encodedContext = URLEncoder.encode(context, "UTF-8");
                this.request.params.put("ctx", encodedContext);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public DocumentContentRequest(RequestContext requestContext) {
        super(requestContext);
        this.newsList = null;
        this.docIds = null;
        this.request = new RequestParams("contents/content");
        this.apiName = "doc-content";
        // The deferredLink parameter is added only when AppState holds a non-empty source.
        if (!TextUtils.isEmpty(AppState.encodedSource)) {
            this.request.params.put("deferredLink", AppState.encodedSource);
        }
        this.request.putBoolean("fresh", ParticleApplication.instance.isNewUser);
        this.request.putBoolean("new_feedback_opts", true);
    }
}
