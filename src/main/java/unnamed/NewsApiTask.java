package unnamed;

import com.renteto.data.News;
import com.renteto.data.PushData;
import com.renteto.data.location.LocalChannel;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a feed's news list. Its items arrive in newsList, the server's first impression
 * id in firstImpId and a local channel's card (place and weather) in localChannel. With usePost
 * the parameters go in a form body; sendCached marks a first page whose items are to be kept in
 * the feed's cache.
 */
public class NewsApiTask extends ApiRequest {
    /** The listener that a feed puts on its page requests. */
    public interface TaskCallback extends RequestContext {
    }

    public final LinkedList<News> newsList = new LinkedList<>();
    public String firstImpId;
    public LocalChannel localChannel;
    public boolean usePost;
    public boolean cacheResult;

    public NewsApiTask(RequestContext listener) {
        super(listener);
        request = new RequestParams("channel/news-list-for-channel");
        apiName = "news-list-for-channel";
    }

    /** Asks the server to put the pushed document first. */
    public void attachPushData(PushData pushData, String channelId) {
        request.put("push_docid", pushData.rid);
        request.put("push_id", pushData.pushId);
        request.put("push_channel_id", channelId);
    }

    /** Readies the request to be sent: a POST carries its parameters in the body. */
    public void send() {
        hasBody = usePost;
        if (usePost) {
            request.method = "POST";
        }
    }

    public void sendCached() {
        cacheResult = true;
    }

    @Override
    public void writeBody(OutputStream out) throws ApiException {
        try {
            out.write(request.getParams().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ApiException(TaskErrorCodes.POST_CONTENT_LENGTH_NOT_SET);
        }
    }

    @Override
    public void handleResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        firstImpId = json.optString("first_imp_id", null);
        localChannel = LocalChannel.fromJSON(json.optJSONObject("local_channel"));
        JSONArray array = json.optJSONArray("result");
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
