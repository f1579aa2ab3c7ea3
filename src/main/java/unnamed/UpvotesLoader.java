/*
 * Loads News entries from the profile/upvotes path, 50 at a time, naming each wanted field in the
 * request, and parses the result array into News objects for the list.
 */
package unnamed;

import com.renteto.data.News;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpvotesLoader extends ListRequest<News> {

    public UpvotesLoader(RequestContext context) {
        super(context);
        // request must be assigned before the addField calls below, which write into its params.
        request = new RequestParams("profile/upvotes");
        apiName = "upvotes";
        request.putInt("count", 50);
        addField("docid");
        addField("date");
        addField("image");
        addField("image_urls");
        addField("like");
        addField("source");
        addField("title");
        addField("url");
        addField("contextMeta");
        addField("video_urls");
        addField("viewType");
        addField("comment_count");
        addField("video_author_info");
    }

    public List<News> news;

    @Override
    public void handleResponse(JSONObject json) {
        JSONArray array = json.optJSONArray("result");
        // A missing or empty array leaves news as it was, null before any data, and that value
        // still becomes items.
        if (array != null && array.length() > 0) {
            news = new LinkedList<>();
            for (int i = 0; i < array.length(); i++) {
                News item = News.fromJSON(array.optJSONObject(i));
                if (item != null) {
                    news.add(item);
                }
            }
        }
        items = news;
    }

    @Override
    public String getPath() {
        return "profile/upvotes";
    }

    @Override
    public JSONArray extractArray(JSONObject json) {
        return json.optJSONArray("result");
    }

    /**
     * Field initializers run before the constructor body, so this array exists when the
     * constructor calls addField; it holds 20 names, and a 21st call would throw
     * ArrayIndexOutOfBoundsException.
     */
    public String[] fieldNames = new String[20];
    public int fieldCount = 0;

    // Rebuilds the "fields" parameter from all fields added so far
    public void addField(String field) {
        // After docid and date, for example, the parameter is "docid&fields=date".
        fieldNames[fieldCount++] = field;
        StringBuilder sb = new StringBuilder();
        sb.append(fieldNames[0]);
        for (int i = 1; i < fieldCount; i++) {
            sb.append("&fields=");
            sb.append(fieldNames[i]);
        }
        request.params.put("fields", sb.toString());
    }
}
