/*
 * Assembles a new ChannelEngine on each get() from five injected providers. AppConfig,
 * ErrorHandler and ChunkDownloader are resolved immediately. The file service and executor
 * providers are wrapped by ProviderUtils.toProvider2 and passed on as providers, not resolved
 * here.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ChannelEngineProvider implements Provider3 {
    public final Provider3<AppConfig> appConfigProvider;
    public final Provider3<FileService> fileServiceProvider;
    public final Provider3<ErrorHandler> errorHandlerProvider;
    public final Provider3<Executor> executorProvider;
    public final Provider3<ChunkDownloader> chunkDownloaderProvider;

    public ChannelEngineProvider(Provider3<AppConfig> appConfigProvider, Provider3<FileService> fileServiceProvider, Provider3<ErrorHandler> errorHandlerProvider, Provider3<Executor> executorProvider, Provider3<ChunkDownloader> chunkDownloaderProvider) {
        this.appConfigProvider = appConfigProvider;
        this.fileServiceProvider = fileServiceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.executorProvider = executorProvider;
        this.chunkDownloaderProvider = chunkDownloaderProvider;
    }

    @Override
    public final Object get() {
        // Resolved values are cast to their expected types, so a provider yielding the wrong type
        // fails here with a ClassCastException.
        return new ChannelEngine((AppConfig) this.appConfigProvider.get(), ProviderUtils.toProvider2(this.fileServiceProvider), (ErrorHandler) this.errorHandlerProvider.get(), ProviderUtils.toProvider2(this.executorProvider), (ChunkDownloader) this.chunkDownloaderProvider.get());
    }
}
