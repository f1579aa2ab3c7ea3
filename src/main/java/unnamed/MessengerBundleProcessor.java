package unnamed;

import android.os.Bundle;

public final class MessengerBundleProcessor implements Continuation2 {
    public static final Continuation2 INSTANCE = new MessengerBundleProcessor();

    /**
     * A bundle with a "google.messenger" key gives a null result; anything else, null included,
     * passes through.
     */
    @Override
    public final Task processBundle(Object obj) {
        Bundle bundle = (Bundle) obj;
        int i = RpcClient.counter;
        return ((bundle == null || !bundle.containsKey("google.messenger")) ? 0 : 1) != 0 ? ListUtils.forResult(null) : ListUtils.forResult(bundle);
    }
}
