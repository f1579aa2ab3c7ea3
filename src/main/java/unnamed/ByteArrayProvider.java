/*
 * Supplies byte arrays, taking them from a Glide ArrayPool when one is set and otherwise
 * allocating new ones. The bitmap pool is only held here.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class ByteArrayProvider implements kt.a {
    public final BitmapPool bitmapPool;
    public final ArrayPool byteArrayPool;

    public ByteArrayProvider(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = arrayPool;
    }

    /**
     * With a null pool, a(8) returns a fresh byte[8]. With a pool, the array comes from
     * arrayPool.get for that size.
     */
    public byte[] a(int i) {
        ArrayPool arrayPool = this.byteArrayPool;
        return arrayPool == null ? new byte[i] : arrayPool.get(i, byte[].class);
    }
}
