/*
 * Reports negative feedback on one item with a gzipped POST to "interact/negative-feedback".
 * Callers set the document id and tags with setDocIdAndTags before the body is written. The id
 * travels as the "docid" request parameter, and the tags form a "reason" array in the body. The
 * response is ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.renteto.data.NewsTag;

import java.io.OutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NegativeFeedbackRequest extends ApiRequest{

    public NegativeFeedbackRequest(RequestContext requestContext) {
        super(requestContext);
        request = new RequestParams("interact/negative-feedback");
        apiName = "negative-feedback";
        request.method = "POST";
        request.compressBody = true;
        hasBody = true;
    }

    public List<NewsTag> tags;

    public void setDocIdAndTags(String docId, List<NewsTag> tags) {
        request.params.put("docid", docId);
        this.tags = tags;
    }

    @Override
    public void writeBody(OutputStream out) throws IntConfigBase{
        JSONObject body = new JSONObject();
        // With no tags, or a null list, the body is just "{}".
        if (!ListUtils.isEmpty(tags)) {
            JSONArray jArray = new JSONArray();
            for (NewsTag tag : tags) {
                JSONObject json = new JSONObject();
                // Each tag becomes one object built from its fromId, type and ctx.
                JsonUtils.putString(json, "id", tag.fromId);
                JsonUtils.putString(json, "type", tag.type);
                JsonUtils.putString(json, "ctx", tag.ctx);
                jArray.put(json);
            }
            try {
                body.putOpt("reason", jArray);
                String ctypeSuggest = null;
                if (!TextUtils.isEmpty(ctypeSuggest))
                    body.putOpt("ctype", ctypeSuggest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String json = body.toString();
        writeGzip(out, json.getBytes());
    }

    @Override
    public void handleResponse(JSONObject response) {

    }

}
