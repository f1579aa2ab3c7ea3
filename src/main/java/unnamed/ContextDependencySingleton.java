package unnamed;

import android.content.Context;

/**
 * The one instance shared by every {@link ContextSingletonProvider}, holding the context it was
 * first created with.
 */
public class ContextDependencySingleton {
    public static ContextDependencySingleton instance;

    public final Context context;

    public ContextDependencySingleton(Context context) {
        this.context = context;
    }
}
