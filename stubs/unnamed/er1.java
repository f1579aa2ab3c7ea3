// Stand-in for the Crashlytics task that persists the custom keys; here they go to SharedPreferences.
package unnamed;

import android.content.SharedPreferences;

import java.util.Map;

public class er1 implements Runnable {
    public final ar1 controller;
    public final Map<String, String> keys;

    public er1(ar1 controller, Map<String, String> keys) {
        this.controller = controller;
        this.keys = keys;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = this.controller.b
                .getSharedPreferences("com.google.firebase.crashlytics.keys", 0).edit();
        for (Map.Entry<String, String> entry : this.keys.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
