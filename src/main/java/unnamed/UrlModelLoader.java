package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Wraps a URL in a GlideUrl and delegates the load. Every URL is accepted.
 */
public class UrlModelLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> loader;

    public UrlModelLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        this.loader = modelLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int i11, int i12, Options options) {
        return this.loader.buildLoadData(new GlideUrl(url), i11, i12, options);
    }

    @Override
    public boolean handles(URL url) {
        return true;
    }

    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            // The delegate is whatever loader the factory has registered for GlideUrl to
            // InputStream at build time.
            return new UrlModelLoader(multiModelLoaderFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
