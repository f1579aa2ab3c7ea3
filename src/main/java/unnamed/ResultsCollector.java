/*
 * Gathers per-API connection results while counting down pendingCount. At zero it completes the
 * task once: with an ApiAvailabilityException holding all results if any connection failed, or
 * otherwise with the map of messages. pendingCount must equal the number of expected results
 * before the first onResult call, and both maps must already exist.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;

public final class ResultsCollector {

    public ArrayMap<ApiKey<?>, ConnectionResult> results;
    public ArrayMap<ApiKey<?>, String> errorMessages;

    public Emitter<Map<ApiKey<?>, String>> taskSource;

    public int pendingCount;
    public boolean hasError;

    public final void onResult(ApiKey<?> apiKey, ConnectionResult connectionResult, String str) {
        this.results.put(apiKey, connectionResult);
        this.errorMessages.put(apiKey, str);
        this.pendingCount--;
        if (!connectionResult.isSuccess()) {
            this.hasError = true;
        }
        // A single failure anywhere sets hasError for good, so the task fails even if later
        // results succeed.
        if (this.pendingCount == 0) {
            if (this.hasError) {
                ApiAvailabilityException exception = new ApiAvailabilityException(this.results);
                this.taskSource.task.setException(exception);
                return;
            }
            this.taskSource.task.setResult(this.errorMessages);
        }
    }
}
