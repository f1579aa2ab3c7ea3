package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessNotifier implements Runnable {
    public final n21 owner;
    public final x11 result;

    public SuccessNotifier(n21 owner, x11 result) {
        super();
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        Object lock = this.owner.b;
        // The listener is read and called while holding owner.b. With no listener, result.p() is
        // never called.
        synchronized(lock) {
            OnSuccessListener<Object> listener = this.owner.c;
            if (listener != null) {
                listener.onSuccess(this.result.p());
            }

        }
    }
}
