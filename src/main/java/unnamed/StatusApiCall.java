/*
 * Base for API calls that report their outcome through an Emitter. Subclasses implement runTask,
 * and doExecute turns any failure it throws into an exception on the emitter. Status failures and
 * remote failures are wrapped in a StatusException, while runtime exceptions are passed on
 * unchanged.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class StatusApiCall<T> extends ApiCallBase {
    public final Emitter<T> completionSource;

    public StatusApiCall(int i, Emitter<T> taskCompletionSource) {
        super(i);
        this.completionSource = taskCompletionSource;
    }

    @Override
    public void failWithStatus(Status status) {
        this.completionSource.setException(new StatusException(status));
    }

    @Override
    public void failWithException(RuntimeException e) {
        this.completionSource.setException(e);
    }

    @Override
    public final void doExecute(ApiClient.ClientCallbackKey<?> client) throws DeadObjectException {
        try {
            runTask(client);
        } catch (DeadObjectException e) {
            Status status = StatusUtils.toStatus(e);
            this.completionSource.setException(new StatusException(status));
            throw e;
        } catch (RemoteException e2) {
            Status status2 = StatusUtils.toStatus(e2);
            this.completionSource.setException(new StatusException(status2));
        } catch (RuntimeException e3) {
            this.completionSource.setException(e3);
        }
    }

    /**
     * Performs the actual remote call. It throws on failure rather than setting the emitter
     * itself, because doExecute does that.
     */
    public abstract void runTask(ApiClient.ClientCallbackKey<?> client) throws RemoteException;
}
