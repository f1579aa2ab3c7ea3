/*
 * Runnable that creates the shared ServiceBridge instance on first use under a class-level lock.
 * Then, holding the instance's own lock, it sets its listening flag and calls refresh().
 */
package unnamed;

import android.content.Context;

public final class SplitInitTask implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        Context context2 = this.context;
        PackState packState;
        // The class lock lets only one thread create the instance, even when several tasks run at
        // once.
        synchronized (ServiceBridge.class) {
            if (ServiceBridge.instance == null) {
                ServiceBridge.instance = new ServiceBridge(context2, ListenerHolder.INSTANCE);
            }
            packState = ServiceBridge.instance;
        }
        synchronized (packState) {
            packState.listening = true;
            packState.refresh();
        }
    }

    public SplitInitTask(Context context2) {
        this.context = context2;
    }
}
