package unnamed;

public final class ByteArrayProvider implements kt.a {
    public final hw bitmapPool;
    public final fw byteArrayPool;

    public ByteArrayProvider(hw bitmapPool, fw arrayPool) {
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = arrayPool;
    }

    public byte[] a(int i) {
        fw arrayPool = this.byteArrayPool;
        // Without an array pool this allocates a new array of exactly i bytes.
        return arrayPool == null ? new byte[i] : (byte[]) arrayPool.e(i, byte[].class);
    }
}
