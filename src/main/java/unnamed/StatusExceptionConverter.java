/*
 * Turns a Google Play services Status into an Exception; implementations decide how.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionConverter {
    Exception toException(Status status);
}
