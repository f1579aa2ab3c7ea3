package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks the pending results and result emitters still open on a connection. Entries are held
 * weakly and removed when they complete.
 */
public class ConnectionResult2 {
    public final Map<BasePendingResult<?>, Boolean> pendingResults =
            Collections.synchronizedMap(new WeakHashMap<>());
    public final Map<Emitter<?>, Boolean> listeners =
            Collections.synchronizedMap(new WeakHashMap<>());
}
