/*
 * Holds a String-keyed map of Tasks, to be accessed only while synchronized on this object, and
 * the executor given at construction.
 */
package unnamed;

import androidx.collection.ArrayMap;
import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public class PendingRequests {
  @GuardedBy("this")
  public final Map<String, Task<String>> pendingCallbacks = new ArrayMap<>();
  public final Executor executor;

  public PendingRequests(Executor executor) {
    this.executor = executor;
  }
}
