// Stand-in for the Crashlytics data-collection arbiter: the collection flag is stored in SharedPreferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public class pr1 {
    public static final String KEY = "firebase_crashlytics_collection_enabled";

    public final SharedPreferences a;
    public final tk1 b = new tk1();
    public final Object c = new Object();
    /** Completed while collection is enabled. */
    public TaskCompletionSource<Void> d = new TaskCompletionSource<>();
    public boolean e;
    /** True while the flag comes from the manifest or app default rather than an explicit set. */
    public boolean f = true;
    public Boolean g;

    public pr1(Context context) {
        this.a = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        if (this.a.contains(KEY)) {
            this.g = this.a.getBoolean(KEY, true);
            this.f = false;
        }
    }

    public Boolean a(boolean appDefault) {
        return appDefault;
    }

    public synchronized boolean b() {
        return this.g != null ? this.g : this.b.d;
    }
}
