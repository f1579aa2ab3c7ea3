package unnamed;

/**
 * A piece of a Buffer2: data[pos, limit) holds bytes not read yet. Segments form a circular list,
 * so the head's prev is the tail. Only an owner segment may take more bytes at its limit.
 */
public final class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public boolean owner = true;
    public BufferSegment next;
    public BufferSegment prev;
}
