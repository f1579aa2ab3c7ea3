package unnamed;

/**
 * A pooled block of 8192 bytes: data[pos, limit) holds the bytes not read yet. A shared segment
 * lends its data to another segment, so it must not be recycled.
 */
public final class Segment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public boolean shared;
    public Segment next;
    public Segment prev;
}
