package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public final class SuccessNotifier implements Runnable {
    public final n21 owner;
    public final Task<?> result;

    public SuccessNotifier(n21 owner, Task<?> result) {
        super();
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        Object lock = this.owner.b;
        // The listener is read and called while holding owner.b. With no listener,
        // result.getResult() is never called.
        synchronized(lock) {
            OnSuccessListener<Object> listener = this.owner.c;
            if (listener != null) {
                listener.onSuccess(this.result.getResult());
            }

        }
    }
}
