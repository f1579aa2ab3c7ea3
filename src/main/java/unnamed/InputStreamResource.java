/*
 * Wraps a Glide InputStream in a RecyclableBufferedInputStream that is marked when it is created,
 * so a decoder can read part of the data, rewind to the start and read it again. StreamFactory
 * builds one wrapper per stream with a shared ArrayPool, and cleanup releases the buffered stream
 * once decoding is done.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class InputStreamResource implements DataRewinder<InputStream> {
    public final RecyclableBufferedInputStream bufferedStream;

    @Override
    public void cleanup() {
        bufferedStream.release();
    }

    @Override
    public InputStream rewindAndGet() throws IOException {
        // reset() returns to the mark set in the constructor, so each call hands back the same
        // stream positioned at its start.
        bufferedStream.reset();
        return bufferedStream;
    }

    public InputStreamResource(InputStream stream, ArrayPool arrayPool) {
        this.bufferedStream = new RecyclableBufferedInputStream(stream, arrayPool);
        // 5242880 is 5 × 1024 × 1024 bytes; reset() in rewindAndGet() can rewind only while no
        // more than that has been read.
        this.bufferedStream.mark(5242880);
    }

    public static final class StreamFactory implements DataRewinder.Factory<InputStream> {
        public final ArrayPool arrayPool;

        public StreamFactory(ArrayPool arrayPool) {
            this.arrayPool = arrayPool;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataRewinder<InputStream> build(InputStream data) {
            InputStream stream = data;
            return new InputStreamResource(stream, this.arrayPool);
        }
    }
}
