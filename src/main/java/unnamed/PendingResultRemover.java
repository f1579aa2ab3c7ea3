/*
 * Status listener that removes its BasePendingResult from the client's pendingResults when that
 * result completes. The removal happens whatever the status, since the status is never read.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements PendingResult.StatusListener {
  public final ConnectionResult2 client;
  public final BasePendingResult result;

  public PendingResultRemover(ConnectionResult2 client, BasePendingResult result) {
    this.client = client;
    this.result = result;
  }

  @Override // PendingResult.StatusListener
  public final void onComplete(Status status) {
    this.client.pendingResults.remove(result);
  }
}
