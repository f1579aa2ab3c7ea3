package unnamed;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

/**
 * Thrown when at least one API could not be made available; carries every API's connection
 * result.
 */
public class ApiAvailabilityException extends Exception {
    public final ArrayMap<ApiKey<?>, ConnectionResult> results;

    public ApiAvailabilityException(ArrayMap<ApiKey<?>, ConnectionResult> results) {
        this.results = results;
    }

    /**
     * Lists the failed results, one per unavailable API.
     */
    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        for (ConnectionResult result : this.results.values()) {
            if (result != null && !result.isSuccess()) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(result);
            }
        }
        return sb.toString();
    }
}
