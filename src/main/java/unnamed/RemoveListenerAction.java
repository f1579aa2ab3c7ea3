/*
 * When the task completes, successfully or not, removes the stored emitter from its owner's
 * listener collection.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class RemoveListenerAction implements CompletionListener {
    public final ConnectionResult2 owner;
    public final Emitter listener;

    public RemoveListenerAction(ConnectionResult2 owner, Emitter emitter) {
        this.owner = owner;
        this.listener = emitter;
    }

    @Override
    public final void onComplete(Task task) {
        this.owner.listeners.remove(this.listener);
    }
}
