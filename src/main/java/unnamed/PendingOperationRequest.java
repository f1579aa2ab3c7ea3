package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Sends again a call that failed and was queued in pending_operation by
 * NewsDatabase.addPendingOperation: the operation is its api path and request_url its parameters.
 */
public class PendingOperationRequest extends ApiRequest {

    public PendingOperationRequest(String operation, String params) {
        super(null);
        request = new RequestParams(operation);
        apiName = operation;
        Uri query = Uri.parse("?" + params);
        for (String name : query.getQueryParameterNames()) {
            request.params.put(name, Uri.encode(query.getQueryParameter(name)));
        }
    }

    @Override
    public void handleResponse(JSONObject json) {
    }

    /**
     * Sends the queued calls in the order they were queued, off the main thread; a row is deleted
     * once the server has taken its call, and stays for the next launch otherwise.
     */
    public static void sendAll() {
        SQLiteDatabase database = NewsDatabase.getWritableDatabase();
        if (database == null) return;
        try (Cursor c = database.query("pending_operation", new String[]{"_id", "operation", "request_url"},
                null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                PendingOperationRequest pending = new PendingOperationRequest(c.getString(1), c.getString(2));
                pending.sendRequest();
                if (pending.response.success) {
                    database.delete("pending_operation", "_id = ?", new String[]{c.getString(0)});
                }
            }
        }
    }
}
