package unnamed;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public class PendingRequests {
  /**
   * Lock this instance before reading or changing the map.
   */
  @GuardedBy("this")
  public final Map<String, x11<String>> pendingCallbacks = new f5<>();
  public final Executor executor;

  public PendingRequests(Executor executor) {
    this.executor = executor;
  }
}
