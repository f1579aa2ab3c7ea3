/*
 * Base for list endpoints: the subclass's getPath names both the URL path and apiName.
 * handleResponse checks code and, on zero, asks extractArray for the array and converts it with
 * one shared Gson instance.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Request for getting a list of items.
 *
 */
public abstract class ListRequest<T> extends ApiRequest {
    public String status;
    public List<T> items;
    public static final Gson gson = new Gson();

    public ListRequest(RequestContext context) {
        super(context);
        request = new RequestParams(getPath());
        apiName = getPath();
    }

    public abstract String getPath();

    public List<T> parseItems(JSONArray itemList) {
        // The token is List<Object>, so Gson builds its default types, such as maps for objects,
        // and the cast to List<T> is unchecked.
        return (List<T>) gson.fromJson(itemList.toString(), new ItemListType(this).getType());
    }

    @Override
    public void handleResponse(JSONObject json) {
        if (json == null) {
            return;
        }

        JSONArray itemList = null;
        try {
            int code = json.getInt("code");
            // A nonzero code keeps earlier items and records status; a missing code or status
            // throws JSONException, also leaving items unchanged.
            if (code != 0) {
                status = json.getString("status");
                return;
            }

            itemList = extractArray(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (itemList != null) {
            items = parseItems(itemList);
        }
    }

    /**
     *
     * @return JSONArray containing items
     */
    public abstract JSONArray extractArray(JSONObject json) throws JSONException;
}
