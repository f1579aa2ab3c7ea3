/*
 * Callback receiving a permission name, whether it was granted, and a result Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback3 {
    void onResult(String permission, boolean granted, Bundle result);
}
