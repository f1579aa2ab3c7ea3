/*
 * Builds a new AppConfig on each get() from the application context and a VersionCodeCache taken
 * from the two injected providers.
 */
package unnamed;

import android.content.Context;

public final class AppConfigProvider implements Provider3 {
    public final Provider3<Context> contextProvider;
    public final Provider3<VersionCodeCache> versionCodeCacheProvider;

    public AppConfigProvider(Provider3<Context> contextProvider, Provider3<VersionCodeCache> versionCodeCacheProvider) {
        this.contextProvider = contextProvider;
        this.versionCodeCacheProvider = versionCodeCacheProvider;
    }

    @Override
    public final Object get() {
        // The context provider is cast to ApplicationContextProvider, so any other Provider3 here
        // fails with a ClassCastException.
        Context context = ((ApplicationContextProvider) this.contextProvider).get();
        return new AppConfig(context, (VersionCodeCache) this.versionCodeCacheProvider.get());
    }
}
