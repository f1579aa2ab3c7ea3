/*
 * Task that runs one ApiCall against a connected client and turns any failure into a failed result
 * on that call. execute runs the call, and a RuntimeException it throws goes to reportException,
 * which builds a status with code 10; reportFailure passes a given status straight through.
 * trackResult registers the call as a pending result with a tracker and attaches a
 * PendingResultRemover listener to it.
 */
package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ApiCallTask<A extends ApiCall<? extends ApiResult, ApiSpec.Client>> extends ApiTaskBase {

    public final A apiCall;

    public ApiCallTask(int type, A apiCall) {
        super(type);
        this.apiCall = apiCall;
    }

    @Override
    public final void reportFailure(Status status) {
        this.apiCall.setFailedResult(status);
    }

    @Override
    public final void trackResult(PendingResultTracker tracker, boolean isTracked) {
        BasePendingResult basePendingResult = this.apiCall;
        tracker.pendingResults.put(basePendingResult, isTracked);

        basePendingResult.addStatusListener(new PendingResultRemover(tracker, basePendingResult));
    }

    @Override
    public final void reportException(RuntimeException runtimeException) {
        String simpleName = runtimeException.getClass().getSimpleName();
        String localizedMessage = runtimeException.getLocalizedMessage();
        // Capacity is the name length, two for ": ", and the message length; a null message
        // appears as "null". For example, IllegalStateException with message closed gives
        // "IllegalStateException: closed".
        StringBuilder sb = new StringBuilder(String.valueOf(simpleName).length() + 2 + String.valueOf(localizedMessage).length());
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        this.apiCall.setFailedResult(new Status(10, sb.toString()));
    }

    @Override
    public final void execute(ApiConnectionManager.ClientCallbackKey<?> client) throws DeadObjectException {
        try {
            // DeadObjectException is checked, not a RuntimeException, so it escapes this catch and
            // reaches the caller.
            this.apiCall.run(client.apiClient);
        } catch (RuntimeException e) {
            reportException(e);
        }
    }
}
