// Stand-in for the obfuscated Play services GoogleApiClient: keeps the context and the options
// given for each API; it connects to nothing.
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.LifecycleActivity;

import java.util.HashMap;
import java.util.Map;

public class ye0 {
    public final Context context;
    public final Map<Object, b> clients;
    public final GoogleApiClient.OnConnectionFailedListener failureListener;

    public ye0(Context context, Map<Object, b> clients, GoogleApiClient.OnConnectionFailedListener failureListener) {
        this.context = context;
        this.clients = clients;
        this.failureListener = failureListener;
    }

    public Context m() {
        return context;
    }

    public b l(Object key) {
        return clients.get(key);
    }

    /** Never connected: nothing is connected to. */
    public boolean isConnected() {
        return false;
    }

    /** The client of one API, holding the options it was added with. */
    public static class b {
        public final GoogleSignInOptions a;

        public b(GoogleSignInOptions options) {
            this.a = options;
        }
    }

    /** Builder. */
    public static class a {
        public final Context context;
        public LifecycleActivity h;
        public int i = -1;
        public GoogleApiClient.OnConnectionFailedListener j;
        public final Map<Object, b> clients = new HashMap<>();

        public a(Context context) {
            this.context = context;
        }

        public a b(Object api, GoogleSignInOptions options) {
            clients.put(api, new b(options));
            return this;
        }

        public ye0 c() {
            return new ye0(context, clients, j);
        }
    }
}
