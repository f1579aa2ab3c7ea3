/*
 * Decodes GIF bytes held in a ByteBuffer into a GifResource wrapping an animated drawable.
 * handles() accepts a buffer only when animation is not disabled and the header parsers report a
 * GIF. decode() borrows a header parser from a static pool shared by every instance and points it
 * at the buffer. decodeBuffer() parses the header, picks a bitmap config and sample size, and
 * decodes the first frame. The parser goes back to the pool whether decoding returns or throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

public class BufferGifDecoder implements ResourceDecoder {
    public static final GifDecoderFactory FACTORY = new GifDecoderFactory();
    public static final BufferPool POOL = new BufferPool();
    public final BufferPool bufferPool;
    public final Context context;
    public final GifDecoderFactory gifFactory;
    public final List<ImageHeaderParser> parsers;
    public final ByteArrayProvider provider;

    public static class GifDecoderFactory {
    }

    /**
     * The queue is guarded by this pool's monitor, both in release() and in decode()'s
     * synchronized block.
     */
    public static class BufferPool {
        public final Queue<GifHeaderParser> buffers;

        public BufferPool() {
            char[] charTable = GlideUtils.CHAR_TABLE;
            this.buffers = new ArrayDeque<>(0);
        }

        /**
         * Clears buffer and header before queuing, so a pooled parser holds no reference to old
         * data.
         */
        public synchronized void release(GifHeaderParser parser) {
            parser.rawData = null;
            parser.header = null;
            this.buffers.offer(parser);
        }
    }

    public BufferGifDecoder(Context applicationContext, List<ImageHeaderParser> list, BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.context = applicationContext.getApplicationContext();
        this.parsers = list;
        this.gifFactory = FACTORY;
        this.provider = new ByteArrayProvider(bitmapPool, arrayPool);
        this.bufferPool = POOL;
    }

    @Override
    public Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        GifHeaderParser parser;
        // Reuse a pooled header parser, reset for the new buffer
        synchronized (this.bufferPool) {
            GifHeaderParser pooled = this.bufferPool.buffers.poll();
            parser = pooled == null ? new GifHeaderParser() : pooled;
            parser.rawData = null;
            Arrays.fill(parser.block, (byte) 0);
            parser.header = new GifHeader();
            parser.blockSize = 0;
            // The read-only view has its own position and byte order, so position 0 and
            // little-endian leave the caller's buffer untouched. GIF multi-byte fields are
            // little-endian.
            parser.rawData = byteBuffer.asReadOnlyBuffer();
            ((Buffer) parser.rawData).position(0);
            parser.rawData.order(ByteOrder.LITTLE_ENDIAN);
        }
        try {
            return decodeBuffer(byteBuffer, i, i2, parser, options);
        } finally {
            this.bufferPool.release(parser);
        }
    }

    @Override
    public boolean handles(Object obj, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        if (!((Boolean) options.get(GifOptions.DISABLE_ANIMATION)).booleanValue()) {
            // A null buffer counts as UNKNOWN and is never handled.
            if ((byteBuffer == null ? ImageHeaderParser.ImageType.UNKNOWN : ObjectUtils.getImageType(this.parsers, new ByteBufferSource(byteBuffer)))
                    == ImageHeaderParser.ImageType.GIF) {
                return true;
            }
        }
        return false;
    }

    public final GifResource decodeBuffer(ByteBuffer byteBuffer, int i, int i2, GifHeaderParser parser, Options options) {
        int timeBase = LogTime.TIME_BASE;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        try {
            GifHeader header = parser.parseHeader();
            // No frames or a non-zero status yields null instead of a resource.
            if (header.frameCount <= 0 || header.status != 0) {
                return null;
            }
            Bitmap.Config config = options.get(GifOptions.DECODE_FORMAT) == DecodeFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
            // The sample size is the largest power of two not above the smaller downscale ratio,
            // and at least 1. For a 400x300 GIF with a 100x100 target, the ratios are 4 and 3, so
            // the sample is 2. A target larger than the image gives ratio 0 and sample 1.
            int min = Math.min(header.height / i2, header.width / i);
            int highestOneBit = min == 0 ? 0 : Integer.highestOneBit(min);
            int max = Math.max(1, highestOneBit);
            Log.isLoggable("BufferGifDecoder", 2);
            Objects.requireNonNull(this.gifFactory);
            GifFrameDecoder gifDecoder = new GifFrameDecoder(this.provider, header, byteBuffer, max);
            gifDecoder.setDefaultBitmapConfig(config);
            // Advances the frame index one step, wrapping at frameCount, before the first frame is
            // decoded.
            gifDecoder.frameIndex = (gifDecoder.frameIndex + 1) % gifDecoder.header.frameCount;
            Bitmap firstFrame = gifDecoder.nextFrame();
            if (firstFrame == null) {
                return null;
            }
            NoOpTransformation transformation = (NoOpTransformation) NoOpTransformation.INSTANCE;
            AnimatedGifDrawable drawable = new AnimatedGifDrawable(this.context, gifDecoder, transformation, i, i2, firstFrame);
            return new GifResource(drawable);
        } finally {
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                LogTime.elapsedSince(elapsedRealtimeNanos);
            }
        }
    }
}
