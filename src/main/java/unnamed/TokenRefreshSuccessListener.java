/*
 * Success listener for an instance-id fetch. It compares the returned token with a previously
 * stored entry. When the token differs, or no entry was stored, it passes the new token to each
 * listener in the FirebaseInstanceId's l collection.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Objects;

public final class TokenRefreshSuccessListener implements OnSuccessListener<Object> {
    public final FirebaseInstanceId instanceId;
    public final hx1.a storedToken;

    public TokenRefreshSuccessListener(FirebaseInstanceId firebaseInstanceId, hx1.a storedToken) {
        this.instanceId = firebaseInstanceId;
        this.storedToken = storedToken;
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseInstanceId firebaseInstanceId = this.instanceId;
        hx1.a storedToken = this.storedToken;
        InstanceIdResult result = (InstanceIdResult) obj;
        Objects.requireNonNull(firebaseInstanceId);
        String token = result.getToken();
        // A null stored entry always counts as a change. When the new token equals the stored
        // entry's c, no listener is called.
        if (storedToken == null || !token.equals(storedToken.c)) {
            for (FirebaseInstanceIdInternal.NewTokenListener newTokenListener : firebaseInstanceId.l) {
                newTokenListener.onNewToken(token);
            }
        }
    }
}
