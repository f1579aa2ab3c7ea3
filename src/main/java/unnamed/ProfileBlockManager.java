package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Told when the user blocks or unblocks a profile; registered under a key of the owner's choice.
 */
public interface ProfileBlockManager {
    Map<String, ProfileBlockManager> listeners = new HashMap<>();

    void onBlockChanged(String profileId, boolean blocked);
}
