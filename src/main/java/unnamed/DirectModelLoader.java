/*
 * Glide model loader that treats the model itself as the loaded data. buildLoadData() keys the
 * load by an ObjectKey of the model and pairs it with a fetcher that hands that same object back
 * to the callback. The factory returns the one shared loader, and handles() accepts every model.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class DirectModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final DirectModelLoader<?> INSTANCE = new DirectModelLoader<>();

    @Deprecated
    public DirectModelLoader() {
    }

    public static class DirectModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final DirectModelLoaderFactory<?> INSTANCE = new DirectModelLoaderFactory<>();

        @Deprecated
        public DirectModelLoaderFactory() {
        }

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            return (ModelLoader<Model, Model>) DirectModelLoader.INSTANCE;
        }
    }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        // ObjectKey compares by the model's equals and hashCode, so equal models share a cache
        // key. Width, height and options are ignored.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new DirectDataFetcher<>(model));
    }

    @Override
    public boolean handles(Model model) {
        return true;
    }

    public static class DirectDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        @Override
        public DataSource getDataSource() {
            // The data is the in-memory model, reported as DataSource.LOCAL.
            return DataSource.LOCAL;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void cleanup() {
        }

        public DirectDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public Class<Model> getDataClass() {
            // The data class is the model's runtime class, not the declared type parameter.
            return (Class<Model>) this.model.getClass();
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Model> callback) {
            // Delivers the model synchronously on the calling thread. That is why cancel() and
            // cleanup() have nothing to stop or free.
            callback.onDataReady(this.model);
        }
    }
}
