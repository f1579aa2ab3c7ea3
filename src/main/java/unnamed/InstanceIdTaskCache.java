/*
 * Holds an executor and a map from a pair of strings to pending InstanceIdResult tasks; the class
 * itself only stores them.
 */
package unnamed;

import android.util.Pair;

import androidx.collection.ArrayMap;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * A {@link Task} cache implementation.
 */
public class InstanceIdTaskCache {

  /**
   * Callers must hold this instance's lock while reading or writing the map, because ArrayMap does
   * no locking of its own.
   */
  @GuardedBy("this")
  public final Map<Pair<String, String>, Task<InstanceIdResult>> pendingInstanceIds = new ArrayMap();

  public final Executor executor;

  public InstanceIdTaskCache(Executor executor2) {
    this.executor = executor2;
  }
}
