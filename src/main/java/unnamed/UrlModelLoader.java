package unnamed;

import java.io.InputStream;
import java.net.URL;

/**
 * Wraps a URL in a UrlModel and delegates the load. Every URL is accepted.
 */
public class UrlModelLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<UrlModel, InputStream> loader;

    public UrlModelLoader(ModelLoader<UrlModel, InputStream> modelLoader) {
        this.loader = modelLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int i11, int i12, Options options) {
        return this.loader.buildLoadData(new UrlModel(url), i11, i12, options);
    }

    @Override
    public boolean handlesModel(URL url) {
        return true;
    }

    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            // The delegate is whatever loader the factory has registered for UrlModel to
            // InputStream at build time.
            return new UrlModelLoader(multiModelLoaderFactory.build(UrlModel.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
