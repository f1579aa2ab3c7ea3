/*
 * Base for a state source that fans out broadcast-driven states to a set of listeners. Subclasses
 * turn received intents into states through onReceive and pass them to dispatchState.
 * updateRegistration keeps one receiver registered on the stored context while the registered flag
 * is set or any listener exists, and unregisters it once neither holds.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

public abstract class PackState<StateT> {

    public final Logger3 logger;
    public final IntentFilter intentFilter;
    public final Context context;
    public final Set<PackStateListener<StateT>> listeners = new HashSet<PackStateListener<StateT>>();
    public PackReceiver receiver = null;
    public volatile boolean registered = false;

    public PackState(Logger3 logger, IntentFilter intentFilter, Context context) {
        this.logger = logger;
        this.intentFilter = intentFilter;
        // The application context is used when there is one, so the receiver does not keep a
        // short-lived context alive.
        Context ctx = context.getApplicationContext();
        this.context = ctx != null ? ctx : context;
    }

    public abstract void onReceive(Context context, Intent intent);

    public final synchronized void dispatchState(StateT state) {
        // Iterating over a copy lets listeners add or remove themselves during dispatch without
        // breaking the loop.
        for (PackStateListener listener : new HashSet<PackStateListener<StateT>>(listeners)) {
            listener.onStateUpdate(state);
        }
    }

    /**
     * With no receiver, adding a first listener registers one; once the flag is false and the set
     * is empty, the receiver is unregistered and cleared so the next call can register again.
     */
    public final void updateRegistration() {
        if ((registered || !listeners.isEmpty()) && receiver == null) {
            receiver = new PackReceiver(this);
            context.registerReceiver(receiver, intentFilter);
        }

        if (!registered && listeners.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
