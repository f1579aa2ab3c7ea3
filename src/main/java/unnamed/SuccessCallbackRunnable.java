/*
 * Delivers a finished task's result to its owner's success callback when run. The null check and
 * the call happen together under the owner's lock, so a callback cleared while holding that lock
 * is never invoked afterwards.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class SuccessCallbackRunnable implements Runnable {
    public final CallbackOwner owner;
    public final Task pendingResult;

    public SuccessCallbackRunnable(CallbackOwner owner, Task pendingResult) {
        this.owner = owner;
        this.pendingResult = pendingResult;
    }

    @Override public final void run() {
        synchronized (this.owner.lock) {
            if (owner.callback != null) {
                owner.callback.onSuccess(pendingResult.getResult());
            }
        }
    }
}
