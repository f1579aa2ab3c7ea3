package unnamed;

import java.util.Iterator;
import java.util.ServiceLoader;

import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Finds the Main dispatcher factories that the app's modules declare as services.
 */
public final class MainDispatcherFactories {
    private MainDispatcherFactories() {
    }

    public static Iterator<MainDispatcherFactory> load() {
        return ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator();
    }
}
