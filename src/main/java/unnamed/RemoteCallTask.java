/*
 * Runs a client API call. It casts the action to ServiceClient, takes its remote service via zzq,
 * and submits a StatusCompletion bound to this task.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallTask extends ClientApiCall {
    public RemoteCallTask(ApiClient apiClient) { super(apiClient); }

    @Override public final void doExecute(ActionContainer.Action action)
            throws RemoteException {
        ((RemoteService) ((ServiceClient) action).zzq()).submit(new StatusCompletion(this));
    }
}
