/*
 * Provider whose get builds a new VersionCodeCache from the Context of the wrapped provider, which
 * must be an ApplicationContextProvider for the cast to succeed.
 */
package unnamed;

import android.content.Context;

public final class ContextBasedProvider implements Provider3 {
    public final Provider3<Context> contextProvider;

    public ContextBasedProvider(Provider3<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ApplicationContextProvider) contextProvider).get();
        return new VersionCodeCache(context);
    }
}
