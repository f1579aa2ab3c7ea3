/*
 * Builds a new ErrorHandler on each get call from four injected providers. The app config and
 * chunk downloader are fetched right away, while the file service and executor providers are
 * passed on wrapped by ProviderUtils.lazy instead of being fetched.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ProviderFactory implements InstanceProvider {
    public final InstanceProvider<AppConfig> appConfigProvider;
    public final InstanceProvider<FileService> fileServiceProvider;
    public final InstanceProvider<ChunkDownloader> chunkDownloaderProvider;
    public final InstanceProvider<Executor> executorProvider;

    public ProviderFactory(InstanceProvider<AppConfig> appConfigProvider,
                           InstanceProvider<FileService> fileServiceProvider,
                           InstanceProvider<ChunkDownloader> chunkDownloaderProvider,
                           InstanceProvider<Executor> executorProvider) {
        this.appConfigProvider = appConfigProvider;
        this.fileServiceProvider = fileServiceProvider;
        this.chunkDownloaderProvider = chunkDownloaderProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so every call yields a separate handler and fetches the eager
        // providers again.
        return new ErrorHandler(appConfigProvider.get(), ProviderUtils.lazy(fileServiceProvider), chunkDownloaderProvider.get(),
                ProviderUtils.lazy(executorProvider));
    }

}
