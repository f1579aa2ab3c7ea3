// Stand-in for the obfuscated Play services LifecycleActivity wrapper.
package unnamed;

import android.app.Activity;

public class pf0 {
    public final Activity activity;

    public pf0(Activity activity) {
        this.activity = activity;
    }
}
