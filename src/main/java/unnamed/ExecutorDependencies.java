/*
 * Bundles an Executor with a Dispatcher, Serializer and Storage so they travel together; each
 * field is final, set once in the constructor, and accepted without null checks.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorDependencies {
    public final Executor executor;
    public final Dispatcher dispatcher;
    public final Serializer serializer;
    public final Storage storage;

    public ExecutorDependencies(Executor executor, Dispatcher dispatcher, Serializer serializer,
                                Storage storage) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.serializer = serializer;
        this.storage = storage;
    }
}
