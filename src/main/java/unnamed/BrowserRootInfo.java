package unnamed;

import android.os.Bundle;

/**
 * The root a browser service gives a connecting client: its id and extras.
 */
public class BrowserRootInfo {
    public final String rootId;
    public final Bundle extras;

    public BrowserRootInfo(String rootId, Bundle extras) {
        this.rootId = rootId;
        this.extras = extras;
    }
}
