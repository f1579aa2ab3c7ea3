package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Storage of keyed values whose removals complete as tasks.
 */
public interface KeyStorage {
    Task<Void> remove(String key);
}
