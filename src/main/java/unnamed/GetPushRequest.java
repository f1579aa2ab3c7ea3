/*
 * Requests the push/get-push endpoint and turns its result array into PushData objects.
 * handleResponse replaces pushes with a new list on every non-null reply, adding each element
 * PushData.fromJson accepts and skipping null results; pushes stays null until then.
 */
package unnamed;

import com.renteto.data.PushData;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * API for getting push notifications
 *
 */
public class GetPushRequest extends ApiRequest {
    public LinkedList<PushData> pushes;

    public GetPushRequest(RequestContext context) {
        super(context);
        pushes = null;
        request = new RequestParams("push/get-push");
        apiName = "get-push";
    }

    @Override
    public void handleResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        pushes = new LinkedList<PushData>();

        JSONArray result = null;

        // A missing result key or a bad element throws JSONException, leaving pushes empty or
        // holding the items parsed so far.
        try {
            result = json.getJSONArray("result");
            if (result != null) {
                for (int i = 0; i < result.length(); ++i) {
                    JSONObject jnews = result.getJSONObject(i);
                    PushData push = PushData.fromJson(jnews);
                    if (push != null) {
                        pushes.add(push);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
