/*
 * Manages work against a bound Android service of type T. Requests are wrapped as runnables and
 * posted to a handler on a named background thread. Handlers live in a static map keyed by thread
 * name, so managers sharing a name share one thread and its queue order. The runnables receive
 * this manager, and bound, connection, service and pendingRequests are its mutable connection
 * state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceBinderManager<T extends IInterface> {
    public static final Map<String, Handler> handlers = new HashMap<>();
    public boolean bound;
    public ServiceConnection connection;
    public final BinderConverter<T> binderFactory;
    public final Context context;
    public final Intent intent;
    public final WeakReference<ServiceListener> listenerRef;
    public final Logger3 callbacks;
    public final List<CallbackRunnable2> pendingRequests = new ArrayList<>();
    public T service;
    /**
     * Created once per manager and given this manager.
     */
    public final IBinder.DeathRecipient deathRecipient = new DeathHandler(this);
    public final String threadName;

    public ServiceBinderManager(Context context, Logger3 callbacks, String threadName, Intent intent, BinderConverter<T> binderFactory) {
        this.context = context;
        this.callbacks = callbacks;
        this.threadName = threadName;
        this.intent = intent;
        this.binderFactory = binderFactory;
        // The listener reference starts out empty.
        this.listenerRef = new WeakReference<>(null);
    }

    public final void enqueueCallback(CallbackRunnable2 callback) {
        post(new BindRunnable(this, callback.callback, callback));
    }

    public final void enqueueConnect() {
        post(new ConnectRunnable(this));
    }

    /**
     * The lookup and thread creation happen under the lock, so two callers with the same name
     * cannot start two threads; posting happens outside the lock. Priority 10 is Android's
     * background thread priority.
     */
    public final void post(CallbackRunnable2 runnable) {
        Handler handler;
        synchronized (handlers) {
            if (!handlers.containsKey(this.threadName)) {
                HandlerThread handlerThread = new HandlerThread(this.threadName, 10);
                handlerThread.start();
                handlers.put(this.threadName, new Handler(handlerThread.getLooper()));
            }
            handler = handlers.get(this.threadName);
        }
        handler.post(runnable);
    }
}
