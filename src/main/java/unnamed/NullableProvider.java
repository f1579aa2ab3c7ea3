/*
 * Chooses which FileService to supply. When ContextModule.getOverride returns null for the
 * application context, it uses the ConfigRepository provider's value; otherwise it uses the
 * SdStore provider's. Both providers are wrapped, but get() is called only on the chosen one. A
 * null result throws a NullPointerException with the message shown.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class NullableProvider implements Provider3 {
    public final Provider3<Context> contextProvider;
    public final Provider3<ConfigRepository> configRepositoryProvider;
    public final Provider3<SdStore> sdStoreProvider;

    public NullableProvider(Provider3<Context> contextProvider, Provider3<ConfigRepository> configRepositoryProvider, Provider3<SdStore> sdStoreProvider) {
        this.contextProvider = contextProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.sdStoreProvider = sdStoreProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ApplicationContextProvider) this.contextProvider).get();
        Provider2 configRepository = ProviderUtils.toProvider2(this.configRepositoryProvider);
        Provider2 sdStore = ProviderUtils.toProvider2(this.sdStoreProvider);
        // The chosen value is cast to FileService, so each provider must yield one.
        FileService fileService = (FileService) (ContextModule.getOverride(context) == null ? configRepository.get() : sdStore.get());
        Objects.requireNonNull(fileService, "Cannot return null from a non-@Nullable @Provides method");
        return fileService;
    }
}
