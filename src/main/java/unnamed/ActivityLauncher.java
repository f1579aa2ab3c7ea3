package unnamed;

import android.content.Context;
import android.content.Intent;

import com.renteto.web.NBActivityHandleActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Starts an activity for a result from any context: the request is kept under a token, and
 * NBActivityHandleActivity starts it and hands the result to the callback.
 */
public final class ActivityLauncher {
    public static final ActivityLauncher instance = new ActivityLauncher();

    public final Map<String, Request> requests = new HashMap<>();

    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }

    public static final class Request {
        public final Intent intent;
        public final ResultCallback callback;

        public Request(Intent intent, ResultCallback callback) {
            this.intent = intent;
            this.callback = callback;
        }
    }

    public void launch(Context context, Intent intent, ResultCallback callback) {
        String token = UUID.randomUUID().toString();
        requests.put(token, new Request(intent, callback));
        context.startActivity(new Intent(context, NBActivityHandleActivity.class).putExtra("token", token));
    }
}
