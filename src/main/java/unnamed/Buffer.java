package unnamed;

/**
 * Bytes in memory, kept in a circular list of pooled segments: writes append at the tail, reads
 * take from the head. size is the number of bytes held.
 */
public final class Buffer {
    public Segment head;
    public long size;

    /** The tail segment, or a pooled one appended when the tail has less than minCapacity bytes left. */
    public Segment writableSegment(int minCapacity) {
        if (head == null) {
            head = SegmentPool.take();
            head.next = head;
            head.prev = head;
            return head;
        }
        Segment tail = head.prev;
        if (tail.limit + minCapacity > Segment.SIZE || tail.shared) {
            Segment segment = SegmentPool.take();
            segment.prev = tail;
            segment.next = head;
            tail.next = segment;
            head.prev = segment;
            tail = segment;
        }
        return tail;
    }
}
