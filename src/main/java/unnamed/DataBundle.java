package unnamed;

/**
 * Holds the app config, a provider of the file service and the extractor settings, as given.
 */
public final class DataBundle {
    public final AppConfig appConfig;
    public final Provider2<FileService> fileServiceProvider;
    public final ExtractorSettings settings;

    public DataBundle(AppConfig appConfig, Provider2<FileService> fileServiceProvider,
                      ExtractorSettings settings) {
        this.appConfig = appConfig;
        this.fileServiceProvider = fileServiceProvider;
        this.settings = settings;
    }
}
