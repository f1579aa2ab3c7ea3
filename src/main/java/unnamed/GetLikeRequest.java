/*
 * Calls the interact/get-like api and turns the response into liked news items, each flagged as
 * liked, plus the total count and the server timestamp.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.data.FavoriteNews;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLikeRequest extends ApiRequest {  //点赞
    public LinkedList<FavoriteNews> likedNews = null;
    public int totalCount = 0;
    public long lastTimestamp;

    public GetLikeRequest( RequestContext mReqContext) {
        super(mReqContext);
        request = new RequestParams("interact/get-like");
        apiName = "get-like";
    }


    public void handleResponse(JSONObject responseDict) {
        // A null response leaves likedNews null, unlike the empty list set once any response
        // arrives.
        if (responseDict == null) {
            return;
        }
        likedNews = new LinkedList<>();
        try {
            totalCount = JsonUtils.optInt(responseDict, "total", 0);
            long ts = 0;
            // A missing or non-numeric ts becomes 0 without stopping the rest of the parse.
            if (responseDict.has("ts")) {
                try {
                    ts = responseDict.getLong("ts");
                } catch (JSONException e) {}
            }
            lastTimestamp = ts;

            // A missing result array throws into the catch below, leaving likedNews empty and
            // skipping the FetchThrottle expiry even when total is positive.
            JSONArray array = responseDict.getJSONArray("result");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    final FavoriteNews news = FavoriteNews.fromJSON(object);
                    if (news != null) {
                        news.isLike = true;
                        likedNews.add(news);
                        // Only items without a deleteTime have their docid registered.
                        if (TextUtils.isEmpty(news.deleteTime)) {
                            DocIdRegistry.addId(news.docid);
                        }
                    }
                }
            }
            if (totalCount > 0) {
                FetchThrottle.expire(6);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
