/*
 * Callback that receives an event name with its Bundle of parameters.
 */
package unnamed;

import android.os.Bundle;

public interface BundleListener {
    void onEvent(String name, Bundle bundle);
}
