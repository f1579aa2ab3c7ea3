/*
 * Handler on a given Looper that applies results from a transformation worker to its owner's
 * chained pending result. Message 0 carries the transformed result, message 1 carries a
 * RuntimeException to rethrow on this thread, and other codes are ignored.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zar;

public final class TransformResultHandler extends zar {
    public final PendingResultImpl owner;

    public TransformResultHandler(PendingResultImpl basePendingResult, Looper looper) {
        super(looper);
        this.owner = basePendingResult;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i == 1) {
                RuntimeException runtimeException = (RuntimeException) message.obj;
                String valueOf = String.valueOf(runtimeException.getMessage());
                if (valueOf.length() != 0) {
                    "Runtime exception on the transformation worker thread: ".concat(valueOf);
                } else {
                    new String("Runtime exception on the transformation worker thread: ");
                }
                // Rethrowing here raises the worker's failure on the handler's thread instead of
                // dropping it.
                throw runtimeException;
            }
            return;
        }
        PendingResult2 result = (PendingResult2) message.obj;
        synchronized (this.owner.lock) {
            // A null transform result fails the chain with status 13 and "Transform returned
            // null". A FailedResult fails it with a null status. Any other result is stored as the
            // chained result's resultCallback, with the owner's lock taken before the chained
            // result's lock.
            if (result == null) {
                this.owner.chainedResult.setFailedResult(new Status(13, "Transform returned null"));
            } else if (result instanceof FailedResult) {
                this.owner.chainedResult.setFailedResult(null);
            } else {
                PendingResultImpl chainedResult = this.owner.chainedResult;
                synchronized (chainedResult.lock) {
                    chainedResult.resultCallback = result;
                }
            }
        }
    }
}
