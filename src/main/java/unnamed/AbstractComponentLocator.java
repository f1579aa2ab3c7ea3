/*
 * Implements a component container's direct lookups on top of its provider lookups, so a subclass
 * only has to supply getProvider and setOfProvider.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;
import java.util.Set;

public abstract class AbstractComponentLocator implements ComponentContainer {
    @Override
    public <T> T get(Class<T> type) {
        Provider<T> provider = getProvider(type);
        // With no provider registered for the type, the lookup returns null instead of failing.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public <T> Set<T> setOf(Class<T> type) {
        return setOfProvider(type).get();
    }
}
