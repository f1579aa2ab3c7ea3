/*
 * Measurement task component that creates its three tasks with itself as their owner and builds
 * one handler on the main looper on demand.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.zzm;

public final class HandlerTaskRunner extends MeasurementTaskComponent {
    public Handler handler;
    public final UploadTask uploadTask;
    public final PendingTask pendingTask;
    public final DispatchTask dispatchTask;

    public HandlerTaskRunner(MeasurementHub hub) {
        super(hub);
        uploadTask = new UploadTask(this);
        pendingTask = new PendingTask(this);
        dispatchTask = new DispatchTask(this);
    }

    @Override
    public final boolean isHandlerAllowed() {
        return false;
    }

    /**
     * checkInitialized runs first. The handler is built on the first call and reused afterwards,
     * so it stays null until this method has been called.
     */
    public final void ensureHandler() {
        checkInitialized();
        if (handler == null) {
            handler = new zzm(Looper.getMainLooper());
        }
    }
}
