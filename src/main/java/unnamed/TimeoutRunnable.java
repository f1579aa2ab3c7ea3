/*
 * Timeout task that, while holding the connection's lock, fails a BindingConnection still in state
 * 1 with code 1 and a timed-out message; other states are left alone.
 */
package unnamed;

public final class TimeoutRunnable implements Runnable {
    public final BindingConnection owner$inlined;

    @Override
    public final void run() {
        BindingConnection connection = owner$inlined;
        synchronized (connection) {
            if (connection.state == 1) {
                connection.fail(1, "Timed out while binding");
            }
        }
    }

    public TimeoutRunnable(BindingConnection owner) {
        owner$inlined = owner;
    }
}
