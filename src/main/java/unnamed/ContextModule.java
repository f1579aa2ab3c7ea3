package unnamed;

import android.content.Context;

/**
 * Holds the context that the providers built on it hand out.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
