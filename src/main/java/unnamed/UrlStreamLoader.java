/*
 * Glide-style model loader that turns a UrlModel into an InputStream fetch. Factory supplies a
 * Call.CallFactory, either one passed in or an OkHttp-based default shared across the process and
 * created on first use, and build wraps it in a loader. buildLoadData then pairs the URL, used as
 * the cache key, with a UrlStreamFetcher that makes the request.
 */
package unnamed;

import java.io.InputStream;

public class UrlStreamLoader implements ModelLoader {
    public final Call.CallFactory factory;

    public static class Factory implements ModelLoaderFactory<UrlModel, InputStream> {
        /**
         * volatile, so double-checked initialization publishes a fully built factory to other
         * threads.
         */
        public static volatile Call.CallFactory defaultFactory;
        public final Call.CallFactory factory;

        public Factory() {
            // Double-checked locking: the outer check skips the lock once the default is set, and
            // the inner check stops two racing threads from each creating a factory.
            if (defaultFactory == null) {
                synchronized (Factory.class) {
                    if (defaultFactory == null) {
                        defaultFactory = new OkHttpCallFactory(new OkHttpCallFactory.OkHttpBuilder());
                    }
                }
            }
            this.factory = defaultFactory;
        }

        public Factory(Call.CallFactory callFactory) {
            this.factory = callFactory;
        }

        @Override
        public ModelLoader<UrlModel, InputStream> build(ModelRequest modelRequest) {
            return new UrlStreamLoader(this.factory);
        }

        @Override
        public void teardown() {
        }
    }

    public UrlStreamLoader(Call.CallFactory callFactory) {
        this.factory = callFactory;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        UrlModel url = (UrlModel) model;
        return new ModelLoader.LoadData(url, new UrlStreamFetcher(this.factory, url));
    }

    @Override
    public boolean handles(Object model) {
        UrlModel url = (UrlModel) model;
        return true;
    }
}
