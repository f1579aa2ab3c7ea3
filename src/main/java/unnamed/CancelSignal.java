/*
 * Delivers a one-time cancellation to a listener: cancel sets canceled once and calls the current
 * listener, and a listener set after cancellation is called right away. Under the object's
 * monitor, running marks a callback in progress from cancel, and setListener waits until it
 * clears, so a listener is not replaced during that callback.
 */
package unnamed;

public final class CancelSignal {
    public OnCancelListener listener;
    public boolean canceled;
    public boolean running;

    public void cancel() {
        OnCancelListener onCancelListener;
        synchronized (this) {
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.running = true;
            onCancelListener = this.listener;
        }
        try {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        } finally {
            synchronized (this) {
                this.running = false;
                notifyAll();
            }
        }
    }

    public void setListener(OnCancelListener onCancelListener) {
        synchronized (this) {
            while (this.running) {
                try {
                    wait();
                } catch (InterruptedException unused) {
                }
            }
            if (this.listener == onCancelListener) {
                return;
            }
            this.listener = onCancelListener;
            if (!this.canceled || onCancelListener == null) {
                return;
            }
        }
        // Runs outside the monitor, as cancel does, so the callback never holds this object's
        // lock.
        onCancelListener.onCancel();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
