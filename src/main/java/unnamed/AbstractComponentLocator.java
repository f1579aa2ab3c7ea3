package unnamed;

import java.util.Set;

public abstract class AbstractComponentLocator implements ComponentContainer2 {
    @Override // unnamed.ComponentContainer2
    public <T> T get(Class<T> type) {
        // Returns null, rather than throwing, when no provider exists for the type.
        Provider<T> provider = getProvider(type);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override // unnamed.ComponentContainer2
    public <T> Set<T> setOf(Class<T> type) {
        // setOfProvider must return a non-null provider for every type asked for.
        return setOfProvider(type).get();
    }
}
