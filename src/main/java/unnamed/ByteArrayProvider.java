package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class ByteArrayProvider implements kt.a {
    public final BitmapPool bitmapPool;
    public final fw byteArrayPool;

    public ByteArrayProvider(BitmapPool bitmapPool, fw arrayPool) {
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = arrayPool;
    }

    public byte[] a(int i) {
        fw arrayPool = this.byteArrayPool;
        // Without an array pool this allocates a new array of exactly i bytes.
        return arrayPool == null ? new byte[i] : (byte[]) arrayPool.e(i, byte[].class);
    }
}
