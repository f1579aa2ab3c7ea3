/*
 * Resolves a token request for one key so that callers share one in-flight task. Under the lock on
 * the pending-request table, an existing task for the key is returned; otherwise a new request is
 * sent and its task is stored under the key.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenRequestTask implements OnFetchCompleteListener {
    public final FirebaseMessaging messaging;
    public final String requestKey;

    @Override
    public Object fetchOrJoinRequest(Task task) {
        FirebaseMessaging messaging = this.messaging;
        String string = this.requestKey;
        PendingRequests pendingRequests = messaging.j;
        synchronized (pendingRequests) {
            Task task2 = pendingRequests.pendingCallbacks.get(string);
            if (task2 != null) {
                // Log level 3 is Log.DEBUG; the joined task is returned whether or not logging is
                // on.
                if (!Log.isLoggable("FirebaseMessaging", 3)) return task2;
                String message = String.valueOf(string);
                if (message.length() != 0) {
                    "Joining ongoing request for: ".concat(message);
                    return task2;
                }
                new String("Joining ongoing request for: ");
                return task2;
            }
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                String message = String.valueOf(string);
                if (message.length() != 0) {
                    "Making new request for: ".concat(message);
                } else {
                    new String("Making new request for: ");
                }
            }
            // The request is sent with the app's sender id, the string "*" and empty extras. Its
            // result is continued on the table's executor with a RequestCompletion for this key.
            task = messaging.i.handleResponse(messaging.i.sendRequest((String) task.p(), RequestParams2.getSenderId(messaging.i.app), "*", new Bundle())).n(pendingRequests.executor, new RequestCompletion(pendingRequests, string));
            pendingRequests.pendingCallbacks.put(string, task);
            return task;
        }
    }

    public TokenRequestTask(FirebaseMessaging firebaseMessaging, String string) {
        this.messaging = firebaseMessaging;
        this.requestKey = string;
    }
}
