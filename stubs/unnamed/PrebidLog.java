// Stand-in for the Prebid Mobile log.
package unnamed;

import android.util.Log;

public class PrebidLog {
    public static void log(String message) {
        Log.d("PrebidMobile", message);
    }
}
