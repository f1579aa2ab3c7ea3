/*
 * Task continuation that passes a Bundle through unless it holds a "google.messenger" key, in
 * which case the result is null. A null input also yields a null result.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class MessengerBundleProcessor implements SuccessContinuation {
    public static final SuccessContinuation INSTANCE = new MessengerBundleProcessor();

    @Override
    public final Task then(Object obj) {
        Bundle bundle = (Bundle) obj;
        return ((bundle == null || !bundle.containsKey("google.messenger")) ? 0 : 1) != 0 ? Tasks.forResult(null) : Tasks.forResult(bundle);
    }
}
