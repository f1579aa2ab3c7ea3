/*
 * Brings a newly added lifecycle callback level with its fragment by replaying, in order, each
 * stage the fragment's state counter has passed. For example, state 3 gives onCreate, onStart and
 * onResume, and state 5 gives all five calls.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * A runnable for calling a callback's onCreate, onStart, onResume, onStop, and
 * onDestroy methods up to the fragment's current state.
 */
public final class LifecycleCallbackRunnable implements Runnable {

    public final LifecycleFragment fragment;

    public final LifecycleCallback callback;

    public final String bundleKey;

    public LifecycleCallbackRunnable(LifecycleFragment fragment,
                                     LifecycleCallback callback, String bundleKey) {
        this.fragment = fragment;
        this.callback = callback;
        this.bundleKey = bundleKey;
    }

    @Override
    public final void run() {
        if (fragment.state > 0) {
            LifecycleCallback callback = this.callback;
            Bundle savedInstanceState = fragment.savedInstanceState;
            // The callback gets only its own sub-bundle stored under bundleKey, or null when the
            // fragment has no saved state.
            callback.onCreate(savedInstanceState != null ? savedInstanceState
                    .getBundle(bundleKey) : null);
        }
        if (fragment.state >= 2) {
            callback.onStart();
        }
        if (fragment.state >= 3) {
            callback.onResume();
        }
        if (fragment.state >= 4) {
            callback.onStop();
        }
        if (fragment.state >= 5) {
            callback.onDestroy();
        }
    }
}
