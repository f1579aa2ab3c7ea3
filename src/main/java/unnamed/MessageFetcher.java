/*
 * MessageListRequest parses the server answer into Message objects. FetchTask runs that request in
 * doInBackground. Then, in onPostExecute, it carries over the read flags from the stored list,
 * stores the new list in both places and notifies settings listeners. It reports success or
 * failure to listener last. FetchTask is an inner class, so it writes this fetcher's messages and
 * reads its listener.
 */
package unnamed;

import android.os.AsyncTask;

import com.renteto.data.Message;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the inbox messages (replies and likes to the user's comments) off the main thread. The
 * fetched list becomes AppSettingsManager.messageList (messages already read there stay read) and its listeners get "message".
 */
public class MessageFetcher {
    /**
     * success is false when the request threw, or when the answer had no body and so left no list.
     */
    public interface MessageFetchListener {
        void onMessagesFetched(boolean success);
    }

    public MessageFetchListener listener;
    /** The list last fetched, or the one shown so far. */
    public LinkedList<Message> messages;

    /**
     * messages stays null unless handleResponse gets a non-null answer.
     */
    public static class MessageListRequest extends ApiRequest {
        public LinkedList<Message> messages;

        public MessageListRequest(RequestContext context) {
            super(context);
            request = new RequestParams("push/get-message");
            apiName = "get-message";
        }

        @Override
        public void handleResponse(JSONObject json) {
            if (json == null) {
                return;
            }
            // An answer without a "result" array still gives an empty list, which counts as a
            // successful fetch.
            messages = new LinkedList<>();
            JSONArray result = json.optJSONArray("result");
            if (result != null) {
                for (int i = 0; i < result.length(); i++) {
                    Message message = Message.fromJson(result.optJSONObject(i));
                    // Entries that Message.fromJson turns into null are skipped.
                    if (message != null) {
                        messages.add(message);
                    }
                }
            }
        }
    }

    public class FetchTask extends AsyncTask<Void, Void, LinkedList<Message>> {
        @Override
        public LinkedList<Message> doInBackground(Void... voids) {
            MessageListRequest request = new MessageListRequest(null);
            try {
                // Called from doInBackground, so the request runs off the main thread.
                request.execute();
            } catch (TaskException e) {
                return null;
            }
            return request.messages;
        }

        /**
         * AsyncTask runs this on the main thread, where the shared settings and listeners are
         * touched.
         */
        @Override
        public void onPostExecute(LinkedList<Message> fetched) {
            if (fetched != null) {
                AppSettingsManager settings = AppSettingsManager.getInstance();
                if (settings.messageList != null) {
                    for (Message message : fetched) {
                        for (Message old : settings.messageList) {
                            // Matches by msgId: if the stored "m1" is read and the fetched "m1" is
                            // unread, the fetched one is marked read. Unread or id-less old
                            // entries change nothing.
                            if (old.hasRead && old.msgId != null && old.msgId.equals(message.msgId)) {
                                message.hasRead = true;
                                break;
                            }
                        }
                    }
                }
                messages = fetched;
                settings.messageList = fetched;
                settings.notifyListeners("message");
            }
            // Runs on failure too, and after the new list is stored, so the listener can read
            // messages.
            if (listener != null) {
                listener.onMessagesFetched(fetched != null);
            }
        }
    }
}
