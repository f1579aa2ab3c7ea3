/*
 * Provider that always returns the one shared ContextDependencySingleton, building it from the
 * stored Context on the first call.
 */
package unnamed;

import android.content.Context;

public final class ContextSingletonProvider implements InstanceProvider {
    public final Context context;

    public ContextSingletonProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        Context context = this.context;
        int marker = ContextSingletonModule.marker;
        ContextDependencySingleton current = ContextDependencySingleton.instance;
        ContextDependencySingleton singleton;
        // Lazily creates the shared instance.
        synchronized (ContextDependencySingleton.class) {
            if (ContextDependencySingleton.instance == null) {
                ContextDependencySingleton.instance = new ContextDependencySingleton(context);
            }
            singleton = ContextDependencySingleton.instance;
        }
        return singleton;
    }
}
