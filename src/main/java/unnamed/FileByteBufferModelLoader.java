/*
 * Glide model loader that serves a local File as a ByteBuffer. buildLoadData pairs an ObjectKey on
 * the file, which Glide uses as the cache key, with a ByteBufferFileFetcher. That fetcher's
 * loadData reads the file in one call and reports either the buffer or the IOException to the
 * callback. The nested factory gives Glide a new loader on each build.
 */
package unnamed;

import android.util.Log;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;


/**
 * Maps any File to a ByteBuffer. handles accepts every file, and width, height and options
 * are ignored.
 */
public class FileByteBufferModelLoader implements ModelLoader<File, ByteBuffer> {
    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(File file, int i11, int i12, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(file), new ByteBufferFileFetcher(file));
    }

    @Override
    public boolean handles(File file) {
        return true;
    }

    /**
     * Fetcher for one file; the read completes inside loadData, so cancel and cleanup have nothing
     * to act on.
     */
    public static final class ByteBufferFileFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFileFetcher(File file) {
            this.file = file;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
            ByteBuffer buffer;
            try {
                buffer = ByteBufferUtil.fromFile(this.file);
            } catch (IOException e11) {
                // Level 3 is Log.DEBUG; the failure is reported to the callback whether or not
                // debug logging is on.
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    e11.toString();
                }
                // Returning here keeps onDataReady from running after a failure, so each call
                // reports exactly one outcome.
                callback.onLoadFailed(e11);
                return;
            }
            callback.onDataReady(buffer);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the bytes came from the device rather than from the network.
            return DataSource.LOCAL;
        }
    }

    public static class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        public ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new FileByteBufferModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
