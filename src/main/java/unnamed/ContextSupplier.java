/*
 * Provider that gets a Context from the wrapped provider and returns what ContextModule.provide
 * builds from it. The wrapped provider must be a ContextProviderFactory, or get throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ContextSupplier implements ValueProvider {
    public final ValueProvider<Context> contextProvider;

    public ContextSupplier(ValueProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return ContextModule.provide(((ContextProviderFactory) this.contextProvider).get());
    }
}
