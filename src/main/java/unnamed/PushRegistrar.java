package unnamed;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Keeps the server's copy of this device's push token current.
 */
public final class PushRegistrar {
    private PushRegistrar() {
    }

    /**
     * Asks Firebase for the current token and binds it; force binds it even when it is the one
     * already stored.
     */
    public static void register(boolean force) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> registerToken(token, force));
    }

    /**
     * Binds token to this device on the server, unless it is empty or, without force, already the
     * stored token.
     */
    public static void registerToken(String token, boolean force) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (!force && token.equals(WebUtilsKt.getString("push_token_gcm"))) {
            return;
        }
        new GcmTokenBindRequest(null, token).waitForSlot();
    }
}
