/*
 * Glide model loader for Uri models limited to three local schemes. Each of its three factories
 * serves both as the ModelLoaderFactory and as the per-Uri fetcher factory. Glide checks handles
 * first; for accepted Uris, buildLoadData keys the load on the Uri and asks the factory for a
 * fetcher. The factories differ only in the data they yield: AssetFileDescriptor,
 * ParcelFileDescriptor or InputStream, each read through the factory's ContentResolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriModelLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * The Uri's scheme is matched exactly, so http, https, uppercase variants or a null scheme are
     * rejected. The set is unmodifiable and shared by every instance.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("file", "android.resource", "content")));
    public final DataFetcherFactory<Data> dataFetcherFactory;

    public interface DataFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    public UriModelLoader(DataFetcherFactory<Data> factory) {
        this.dataFetcherFactory = factory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int i, int i2, Options options) {
        // Width, height and options are ignored. The key is an ObjectKey over the Uri alone, so
        // the same Uri requested at different sizes gets an equal key.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), this.dataFetcherFactory.buildFetcher(uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Each build call returns a new loader that uses this factory for fetchers, so all of them
     * read through its ContentResolver.
     */
    public static final class FileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver resolver;

        public FileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public void teardown() {
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new AssetFileDescriptorFetcher(this.resolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory loaderFactory) {
            return new UriModelLoader<>(this);
        }
    }

    /**
     * Same pattern as FileDescriptorFactory, yielding ParcelFileDescriptor data instead.
     */
    public static class FileDescriptorFactory2 implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, DataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver resolver;

        public FileDescriptorFactory2(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public void teardown() {
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new ParcelFileDescriptorFetcher(this.resolver, uri);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory loaderFactory) {
            return new UriModelLoader<>(this);
        }
    }

    /**
     * Same pattern again, yielding an InputStream per Uri.
     */
    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final ContentResolver resolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public void teardown() {
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // Uses Glide's own stream fetcher for local Uris, whereas the two descriptor factories
            // use fetchers from this package.
            return new StreamLocalUriFetcher(this.resolver, uri);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory loaderFactory) {
            return new UriModelLoader<>(this);
        }
    }
}
