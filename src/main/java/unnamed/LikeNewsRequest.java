/*
 * Sends a like for a news item and reads the updated like count from the reply. The request starts
 * with isPaused set, so a failed send is stored in NewsDatabase as a pending operation using the
 * same params. populateParams must run before sending to fill docid and the related fields.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.data.News;

import org.json.JSONObject;

public class LikeNewsRequest extends ApiRequest {

    public int likeCount = 0;
    public String docId = null;
    public News news = null;

    public LikeNewsRequest(RequestContext context, News news) {
        super(context);
        request = new RequestParams("interact/like-news");
        apiName = "like-news";
        isPaused = true;
        this.news = news;
    }

    @Override
    public void handleResponse(JSONObject response) {
        if (response != null) {
            // A reply without a like field sets likeCount to 0.
            this.likeCount = JsonUtils.optInt(response, "like", 0);
        }
    }

    @Override
    public void onRequestFailed() {
        // Queueing on failure depends on isPaused still being true, as the constructor sets it.
        if (isPaused) {
            NewsDatabase.addPendingOperation("interact/like-news", request.getParams(),
                    null, false);
        }
    }

    public void populateParams(String nid, String channelId,
                               int familyGroupId, int docType, boolean fromPush, String topicId, String ssid) {
        docId = nid;

        request.params.put("docid", nid);
        if (!TextUtils.isEmpty(channelId)) {
            request.params.put("channel_id", channelId);
        }

        // dtype is sent only for family group 10; for example, 10 adds dtype=10 and any other
        // value omits it.
        if (familyGroupId == 10) {
            request.putInt("dtype", familyGroupId);
        }
        request.putInt("data_type", docType);
        request.putBoolean("in_content", fromPush);
        if (!TextUtils.isEmpty(null)) {
            request.params.put("topic_id", (String) null);
        }
        request.params.put("impid", ssid);
    }

}
