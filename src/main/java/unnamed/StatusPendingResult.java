/*
 * Pending result whose failed value is the failing Status itself, which works because Status
 * implements Result.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult {
   public StatusPendingResult(GoogleApiClient client) {
      super(client);
   }

   @Override
   public Result createFailedResult(Status status) {
      // Returned as-is, so callers see the failing status directly.
      return status;
   }
}
