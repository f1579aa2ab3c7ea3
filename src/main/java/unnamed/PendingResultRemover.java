package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements PendingResult2.ResultCallback {
  public final ConnectionResult2 client;
  public final BasePendingResult result;

  public PendingResultRemover(ConnectionResult2 client, BasePendingResult result) {
    this.client = client;
    this.result = result;
  }

  @Override // unnamed.PendingResult2.ResultCallback
  public final void onResult(Status status) {
    this.client.pendingResults.remove(result);
  }
}
