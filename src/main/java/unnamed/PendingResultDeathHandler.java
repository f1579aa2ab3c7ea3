/*
 * Holds a pending result, a release callback and a binder only weakly, so it keeps none of them
 * alive. It runs the same release step whether the result becomes ready or the binder's process
 * dies.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

public final class PendingResultDeathHandler implements IBinder.DeathRecipient, ResultReadyListener {
    public final WeakReference<BasePendingResult<?>> pendingResult;
    public final WeakReference<ReleaseCallback> listener;
    public final WeakReference<IBinder> binder;

    public PendingResultDeathHandler(BasePendingResult result, IBinder binder) {
        super();
        this.listener = new WeakReference<>(null);
        this.pendingResult = new WeakReference<>(result);
        this.binder = new WeakReference<>(binder);
    }

    public final void release() {
        BasePendingResult<?> result = this.pendingResult.get();
        ReleaseCallback callback = this.listener.get();
        if (!(callback == null || result == null)) {
            callback.onReleased(result.zal());
        }
        IBinder binder = this.binder.get();
        if (binder != null) {
            // unlinkToDeath throws NoSuchElementException when this recipient isn't linked;
            // ignoring it lets release run more than once, as when both the result and the binder
            // death arrive.
            try {
                binder.unlinkToDeath(this, 0);
            }
            catch (NoSuchElementException e) {}
        }
    }

    @Override
    public final void onResultReady(BasePendingResult<?> result) {
        this.release();
    }

    @Override
    public final void binderDied() {
        this.release();
    }
}
