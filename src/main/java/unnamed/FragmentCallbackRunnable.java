/*
 * Defers one animation-end notification: when run, it hands the stored fragment and cancel signal
 * to the callback. The callback is cast to FragmentManager$d, so any other implementation throws a
 * ClassCastException here.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager$d;

public class FragmentCallbackRunnable implements Runnable {
    public final FragmentTransitions.OnAnimationEndCallback callback;
    public final CancelSignal manager;
    public final Fragment fragment;

    public FragmentCallbackRunnable(FragmentTransitions.OnAnimationEndCallback callback, Fragment fragment, CancelSignal signal) {
        this.callback = callback;
        this.fragment = fragment;
        this.manager = signal;
    }

    @Override
    public void run() {
        ((FragmentManager$d) this.callback).a(this.fragment, this.manager);
    }
}
