package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamResource implements ResourceLoader<InputStream> {
    public final RecyclableBufferedInputStream bufferedStream;

    @Override
    public void close() {
        bufferedStream.release();
    }

    /**
     * Rewinds to the mark from the constructor, so every call starts at the first byte.
     */
    @Override
    public InputStream get() throws IOException {
        bufferedStream.reset();
        return bufferedStream;
    }

    public InputStreamResource(InputStream stream, ArrayPool arrayPool) {
        this.bufferedStream = new RecyclableBufferedInputStream(stream, arrayPool);
        // 5242880 is 5 × 1024 × 1024 bytes; reset() in get() can rewind only while no more than
        // that has been read.
        this.bufferedStream.mark(5242880);
    }

    public static final class StreamFactory implements ResourceLoader.Factory {
        public final ArrayPool arrayPool;

        public StreamFactory(ArrayPool arrayPool) {
            this.arrayPool = arrayPool;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public ResourceLoader build(Object data) {
            InputStream stream = (InputStream) data;
            return new InputStreamResource(stream, this.arrayPool);
        }
    }
}
