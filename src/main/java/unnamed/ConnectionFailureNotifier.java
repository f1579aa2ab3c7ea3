/*
 * Runnable that reports a ConnectionResult with code 4 to the listener held in owner's field k
 * when run.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureNotifier implements Runnable {

    public final ai0 owner;

    public ConnectionFailureNotifier(ai0 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        bi0 callbackHolder = owner.k;

        ((nf0.b) callbackHolder).b(new ConnectionResult(4));
    }

}
