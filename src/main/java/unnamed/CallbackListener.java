/*
 * Callback contract receiving a result Bundle and integer progress updates.
 */
package unnamed;

import android.os.Bundle;

public interface CallbackListener {

    void onResult(Bundle data);

    void onProgress(int progress);
}
