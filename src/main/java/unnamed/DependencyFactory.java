/*
 * Provider that builds a new DownloaderBinding on every get, pairing the Context from the first
 * provider with the ChunkDownloader from the second.
 */
package unnamed;

import android.content.Context;

public final class DependencyFactory implements Provider3 {
    public final Provider3<Context> contextProvider;
    public final Provider3<ChunkDownloader> configProvider;

    public DependencyFactory(Provider3<Context> contextProvider, Provider3<ChunkDownloader> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // The context provider must actually be an ApplicationContextProvider, or this cast
        // throws.
        Context context = ((ApplicationContextProvider) this.contextProvider).get();
        Object downloadConfig = this.configProvider.get();
        return new DownloaderBinding(context, (ChunkDownloader) downloadConfig);
    }
}
