/*
 * ApiException subclass built from a Status; it adds no fields or behavior of its own.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class ApiStatusException extends ApiException {
    public ApiStatusException(Status status) {
        super(status);
    }
}
