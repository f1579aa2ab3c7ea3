package unnamed;

import android.content.Context;

/**
 * Gives the application context of the module's context, or the module's context itself when it
 * has none.
 */
public final class ApplicationContextProvider implements Provider3<Context> {
    public final ContextModule module;

    public ApplicationContextProvider(ContextModule module) {
        this.module = module;
    }

    @Override
    public final Context get() {
        Context context = this.module.context;
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }
}
