package unnamed;

import android.os.Bundle;

/**
 * Told of an analytics event: its source, its name and its parameters.
 */
public interface EventListener {
    void onEvent(String source, String name, Bundle bundle);
}
