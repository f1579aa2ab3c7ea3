/*
 * Provider that builds a new PackController on each get call. It fetches the AppConfig and
 * ChunkDownloader at once, while the FileService and PackStateManager providers are passed through
 * ProviderUtils.lazy instead of being called.
 */
package unnamed;

public final class ProviderFactory2
        implements Provider3 {

    public final Provider3<AppConfig> providerA;
    public final Provider3<FileService> providerB;
    public final Provider3<PackStateManager> providerC;
    public final Provider3<ChunkDownloader> providerD;

    public ProviderFactory2(Provider3<AppConfig> providerA,
                            Provider3<FileService> providerB,
                            Provider3<PackStateManager> providerC,
                            Provider3<ChunkDownloader> providerD) {
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
    }

    @Override
    public final Object get() {
        return new PackController(
                (AppConfig) providerA.get(),
                ProviderUtils.lazy(providerB),
                ProviderUtils.lazy(providerC),
                (ChunkDownloader) providerD.get()
        );
    }
}
