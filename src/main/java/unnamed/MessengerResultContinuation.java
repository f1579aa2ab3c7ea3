/*
 * Continuation for a fetch task: a successful result whose Bundle contains google.messenger
 * triggers a request with the stored extras, mapped by MessengerBundleProcessor; any other outcome
 * returns the original task.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class MessengerResultContinuation implements OnFetchCompleteListener {

    public final MessengerClient client;
    public final Bundle extras;

    public MessengerResultContinuation(MessengerClient client, Bundle bundle) {
        this.client = client;
        this.extras = bundle;
    }

    @Override
    public final Object handleResult(AsyncResult task) {
        MessengerClient client = this.client;
        Bundle bundle = this.extras;
        Objects.requireNonNull(client);
        // A failed task is returned as is, so its error reaches the next stage.
        if (!task.isSuccessful()) {
            return task;
        }
        Bundle bundle2 = (Bundle) task.getResult();
        // A null result or a bundle without the key keeps the first task's result.
        if (!(bundle2 == null || !bundle2.containsKey("google.messenger"))) {
            // the follow-up runs directly on the calling thread
            return client.sendRequest(bundle).continueWith(Runnable::run, MessengerBundleProcessor.INSTANCE);
        }
        return task;
    }
}
