/*
 * Brings a LifecycleCallback up to date with its host fragment by replaying lifecycle calls in
 * order, up to the host's current state.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleDispatchTask implements Runnable {
    public final CallbackHostFragment host;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleDispatchTask(CallbackHostFragment host, LifecycleCallback lifecycleCallback, String str) {
        this.host = host;
        this.callback = lifecycleCallback;
        this.key = str;
    }

    @Override
    public final void run() {
        // Each threshold includes the ones before it: state 3 gives onCreate, onStart and
        // onResume, and state 5 adds onStop and onDestroy. State 0 or below triggers nothing.
        if (this.host.state > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            CallbackHostFragment hostFragment = this.host;
            Bundle bundle = hostFragment.savedState;
            // The callback gets the sub-bundle saved under its key, or null when the host has no
            // saved state.
            lifecycleCallback.onCreate(bundle != null ? bundle.getBundle(this.key) : null);
        }
        if (this.host.state >= 2) {
            this.callback.onStart();
        }
        if (this.host.state >= 3) {
            this.callback.onResume();
        }
        if (this.host.state >= 4) {
            this.callback.onStop();
        }
        if (this.host.state >= 5) {
            this.callback.onDestroy();
        }
    }
}
