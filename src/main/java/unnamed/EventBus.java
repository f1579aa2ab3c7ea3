/*
 * Registers event handlers per event class, pairing each handler with the executor that should run
 * it. Each type keeps its handlers in a concurrent map, so subscribing the same handler again
 * replaces its executor rather than adding a duplicate. The per-type map is created under the bus
 * lock on the first subscription.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus implements Subscriber, Publisher {
    public final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribers =
            new HashMap<>();
    public Queue<Event<?>> pendingEvents = new ArrayDeque<>();
    public final Executor defaultExecutor;

    public EventBus(Executor executor) {
        this.defaultExecutor = executor;
    }

    /**
     * Uses the executor given at construction.
     */
    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        subscribe(type, defaultExecutor, handler);
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Objects.requireNonNull(type);
        Objects.requireNonNull(handler);
        Objects.requireNonNull(executor);
        // The first subscription for a type creates its handler map; later ones reuse it.
        if (!subscribers.containsKey(type)) {
            subscribers.put(type, new ConcurrentHashMap<>());
        }
        subscribers.get(type).put((EventHandler<Object>) handler, executor);
    }
}
