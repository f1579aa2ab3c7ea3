/*
 * Receives a result for a client that is held only weakly, so the client can be collected while a
 * result is pending. onResult checks the result's status under the shared lock. When b0() is
 * false, it records the status through setFailedResult and releases a Releasable result. The
 * nested methods lock the same object again, which works because Java monitors are reentrant.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

/**
 * Result callback bound to a client; a failed result has its status recorded and is released.
 * @param <R> the type of the result this callback receives
 */
public final class PendingResultImpl<R extends Result> extends PendingResult<R> implements ResultCallback<R> {

    public PendingResultImpl<? extends Result> chainedResult = null;
    public ResultTransform<R> resultCallback = null;

    public final Object lock = new Object();
    public final WeakReference<ApiClient> clientRef;
    public Status status = null;

    public final TransformResultHandler handler;

    public PendingResultImpl(WeakReference<ApiClient> clientRef) {
        ObjectUtils.checkNotNull(clientRef, "GoogleApiClient reference must not be null");
        this.clientRef = clientRef;
        ApiClient apiClient = clientRef.get();
        // The handler runs on the client's looper, or on the main looper when the client has
        // already been collected.
        this.handler = new TransformResultHandler(this, apiClient != null ? apiClient.getLooper() : Looper.getMainLooper());
    }

    @Override
    public final void onResult(R result) {
        synchronized (this.lock) {
            if (!result.getStatus().b0()) {
                this.setFailedResult(result.getStatus());
                if (result instanceof Releasable) {
                    // A RuntimeException from release is caught, so a failing release does not
                    // escape onResult.
                    try {
                        ((Releasable) result).release();
                        return;
                    } catch (RuntimeException e) {
                        String.valueOf(result).length();
                        return;
                    }
                }
                return;
            }
            ApiClient apiClient = this.clientRef.get();
        }
    }

    public final void setFailedResult(Status status) {
        synchronized (this.lock) {
            this.status = status;
            this.notifyClient(this.status);
        }
    }

    public final void notifyClient(Status status) {
        synchronized (this.lock) {
            ApiClient apiClient = this.clientRef.get();
        }
    }
}
