/*
 * Builds a new DataBundle on every get call from three injected providers. The config and settings
 * are resolved at each call. The file service provider is not resolved here; it is passed on
 * wrapped by ProviderUtils.toProvider2.
 */
package unnamed;

public final class DataBundleFactory implements Provider3 {

    public final Provider3<AppConfig> dataProvider;
    public final Provider3<FileService> serviceProvider;
    public final Provider3<ExtractorSettings> settingsProvider;

    public DataBundleFactory(Provider3<AppConfig> dataProvider,
                             Provider3<FileService> serviceProvider,
                             Provider3<ExtractorSettings> settingsProvider) {
        this.dataProvider = dataProvider;
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        return new DataBundle(dataProvider.get(),
                ProviderUtils.toProvider2(serviceProvider),
                settingsProvider.get());
    }
}
