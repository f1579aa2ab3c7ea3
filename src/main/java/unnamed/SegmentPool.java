package unnamed;

import javax.annotation.Nullable;

/**
 * A collection of unused segments.
 * This pool is a thread-safe static singleton.
 */
public final class SegmentPool {
    /**
     * The maximum number of bytes to pool.
     */
    static final long MAX_SIZE = 64 * 1024; // 64 KiB.

    /**
     * Singly-linked list of segments.
     */
    @Nullable
    public static Segment next;

    /**
     * Total bytes in this pool.
     */
    public static long byteCount;

    /**
     * Pops the head segment under the class lock. When the pool is empty, a new Segment is built
     * outside the lock, so callers never get null.
     */
    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (next != null) {
                Segment result = next;
                next = result.next;
                result.next = null;
                byteCount -= 8192L;
                return result;
            }
        }
        return new Segment(); // Pool is empty.
    }

    public static void recycle(Segment segment) {
        // Only detached segments may be pooled; one still linked to a neighbour throws.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return; // This segment cannot be recycled.
        synchronized (SegmentPool.class) {
            // Each segment counts 8192 bytes, so at most 8 fit under the cap (8 × 8192 = 65536).
            if (byteCount + 8192L > MAX_SIZE) return; // Pool is full.
            byteCount += 8192L;
            segment.next = next;
            segment.pos = segment.limit = 0;
            next = segment;
        }
    }
}
