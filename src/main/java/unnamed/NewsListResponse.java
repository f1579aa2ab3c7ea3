/*
 * Requests one page of a fixed channel's news for a zip code, between positions start and end with
 * "infinite" set. Each entry of the response's result array is parsed into News.
 */
package unnamed;

import com.renteto.data.News;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the local news of a zip code, items start to end (exclusive).
 */
public class NewsListResponse extends ApiRequest {
    public List<News> newsList;

    public NewsListResponse(Consumer2<ApiTask> success, Consumer2<ApiTask> error, String zip, int start, int end) {
        super(new ApiRequestCallback(success, error));
        apiName = "news-list-for-channel";
        request = new RequestParams("channel/news-list-for-channel");
        request.put("channel_id", "k1174");
        request.put("zip", zip);
        // start and end are sent as the integer parameters cstart and cend.
        request.putInt("cstart", start);
        request.putInt("cend", end);
        request.put("infinite", "true");
    }

    @Override
    public void handleResponse(JSONObject json) {
        JSONArray array = json.optJSONArray("result");
        // newsList becomes an empty list even when there is no result array, so after this runs it
        // is not null. Entries for which News.fromJSON returns null are skipped.
        newsList = new ArrayList<>();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            News news = News.fromJSON(array.optJSONObject(i));
            if (news != null) {
                newsList.add(news);
            }
        }
    }
}
