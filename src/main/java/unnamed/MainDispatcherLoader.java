/*
 * Finds the coroutine Main dispatcher once, during class initialization. loadMainDispatcher picks
 * the loaded MainDispatcherFactory with the highest load priority and asks it for a dispatcher. If
 * it finds no factory or gets a null dispatcher, it throws IllegalStateException. The static block
 * also sets FAST_SERVICE_LOADER from a system property. A throw from loadMainDispatcher there
 * fails the class initialization.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherLoader {

    public static final boolean FAST_SERVICE_LOADER;
    public static final MainCoroutineDispatcher MAIN_DISPATCHER;

    public final MainCoroutineDispatcher loadMainDispatcher() {
        try {
            final List factories = KotlinHelpers.toList(KotlinHelpers
                    .asSequence(MainDispatcherFactories.load()));
            // Detect dispatcher with the highest priority
            MainDispatcherFactory factory;
            {
                Iterator iterator = factories.iterator();
                if (! iterator.hasNext()) {
                    factory = null;
                } else {
                    Object element = iterator.next();
                    if (iterator.hasNext()) {
                        // Ties keep the earlier factory because only a strictly greater priority
                        // replaces it: with priorities 0, 2, 2 the second factory wins.
                        int maxPriority = ((MainDispatcherFactory) element).getLoadPriority();
                        do {
                            Object object = iterator.next();
                            int priority = ((MainDispatcherFactory) object).getLoadPriority();
                            if (maxPriority < priority) {
                                maxPriority = priority;
                                element = object;
                            }
                        } while (iterator.hasNext());
                    }
                    factory = (MainDispatcherFactory) element;
                }
            }
            if (factory != null) {
                MainCoroutineDispatcher computedDispatcher;
                try {
                    // The chosen factory gets the full list, not only itself.
                    computedDispatcher = factory.createDispatcher(factories);
                } catch (final Throwable t) {
                    // The factory is told about the error before it is rethrown.
                    factory.hintOnError();
                    throw t;
                }
                if (computedDispatcher != null) {
                    return computedDispatcher;
                }
            }
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        } catch (final Throwable e) {
            throw e;
        }
    }

    static {
        MainDispatcherLoader loader = new MainDispatcherLoader();
        // Enabled unless the system property says otherwise
        String FAST_SERVICE_LOADER_PROPERTY_NAME = "kotlinx.coroutines.fast.service.loader";
        String value = KotlinHelpers.getSystemProperty(FAST_SERVICE_LOADER_PROPERTY_NAME);
        // Missing property means enabled, and any text other than "true" (any case) means
        // disabled.
        boolean enabled = value != null ? Boolean.parseBoolean(value) : true;

        FAST_SERVICE_LOADER = enabled;
        // Runs after FAST_SERVICE_LOADER is set, once per class load.
        MAIN_DISPATCHER = loader.loadMainDispatcher();
    }
}
