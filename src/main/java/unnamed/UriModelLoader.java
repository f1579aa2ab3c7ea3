package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriModelLoader<Data> implements qx<Uri, Data> {
    /**
     * Matching is exact and case-sensitive, so any other scheme such as http is rejected, and a
     * URI with no scheme gives false.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("file", "android.resource", "content")));
    public final DataFetcherFactory<Data> dataFetcherFactory;

    public interface DataFetcherFactory<Data> {
        mu<Data> buildFetcher(Uri uri);
    }

    public UriModelLoader(DataFetcherFactory<Data> factory) {
        this.dataFetcherFactory = factory;
    }

    @Override
    public qx.a<Data> a(Uri uri, int i, int i2, eu options) {
        return new qx.a<>(new u20(uri), this.dataFetcherFactory.buildFetcher(uri));
    }

    @Override
    public boolean b(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Each factory serves one data type and hands itself to the loader it builds, so fetchers
     * share its resolver.
     */
    public static final class FileDescriptorFactory implements rx<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver resolver;

        public FileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public void c() {
        }

        @Override
        public mu<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new ju(this.resolver, uri);
        }

        @Override
        public qx<Uri, AssetFileDescriptor> b(ux loaderFactory) {
            return new UriModelLoader<>(this);
        }
    }

    public static class FileDescriptorFactory2 implements rx<Uri, ParcelFileDescriptor>, DataFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver resolver;

        public FileDescriptorFactory2(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public void c() {
        }

        @Override
        public mu<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // Same shape as the other factories; only the fetcher type differs.
            return new ru(this.resolver, uri);
        }

        @Override
        public qx<Uri, ParcelFileDescriptor> b(ux loaderFactory) {
            return new UriModelLoader<>(this);
        }
    }

    public static class StreamFactory implements rx<Uri, InputStream>, DataFetcherFactory<InputStream> {
        public final ContentResolver resolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public void c() {
        }

        @Override
        public mu<InputStream> buildFetcher(Uri uri) {
            return new xu(this.resolver, uri);
        }

        @Override
        public qx<Uri, InputStream> b(ux loaderFactory) {
            return new UriModelLoader<>(this);
        }
    }
}
