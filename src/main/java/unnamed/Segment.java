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

    /**
     * Unlinks this segment from its circular list and returns the segment after it, or null when
     * it was the only one.
     */
    public Segment pop() {
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }
}
