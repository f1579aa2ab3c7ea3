package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Bytes in memory, kept in a circular list of segments: writes append at the tail, reads take from
 * the head. size is the number of bytes held.
 */
public final class Buffer2 implements Delegate {
    public BufferSegment head;
    public long size;

    /** The tail segment, or a new one when the tail has less than minCapacity bytes left. */
    public BufferSegment writableSegment(int minCapacity) {
        if (head == null) {
            head = new BufferSegment();
            head.next = head;
            head.prev = head;
            return head;
        }
        BufferSegment tail = head.prev;
        if (tail.limit + minCapacity > BufferSegment.SIZE || !tail.owner) {
            BufferSegment segment = new BufferSegment();
            segment.prev = tail;
            segment.next = head;
            tail.next = segment;
            head.prev = segment;
            tail = segment;
        }
        return tail;
    }

    public Buffer2 write(byte[] source) {
        return write(source, 0, source.length);
    }

    public Buffer2 write(byte[] source, int offset, int byteCount) {
        int end = offset + byteCount;
        while (offset < end) {
            BufferSegment tail = writableSegment(1);
            int toCopy = Math.min(end - offset, BufferSegment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public int write(ByteBuffer source) {
        int byteCount = source.remaining();
        byte[] bytes = new byte[byteCount];
        source.get(bytes);
        write(bytes);
        return byteCount;
    }

    public Buffer2 writeByte(int b) {
        return write(new byte[] {(byte) b});
    }

    public Buffer2 writeShort(int s) {
        return write(new byte[] {(byte) (s >>> 8), (byte) s});
    }

    public Buffer2 writeInt(int i) {
        return write(new byte[] {(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i});
    }

    /** Writes v as decimal digits in UTF-8. */
    public Buffer2 writeDecimalLong(long v) {
        return writeUtf8(Long.toString(v));
    }

    public Buffer2 writeUtf8(String string) {
        return write(string.getBytes(StandardCharsets.UTF_8));
    }

    public Buffer2 writeObjectBytes(ObjectBytes bytes) {
        return write(bytes.data);
    }

    /** Moves byteCount bytes from the head of source to the end of this buffer. */
    @Override
    public void write(Buffer2 source, long byteCount) {
        write(source.readByteArray(byteCount));
    }

    /** Reads source to its end into this buffer; returns the number of bytes read. */
    public long writeAll(ObjectSource source) throws IOException {
        long total = 0;
        for (long read; (read = source.read(this, BufferSegment.SIZE)) != -1; ) {
            total += read;
        }
        return total;
    }

    /** Reads up to byteCount bytes into sink; -1 when the buffer is empty. */
    public int read(byte[] sink, int offset, int byteCount) {
        if (size == 0) {
            return -1;
        }
        BufferSegment segment = head;
        int toCopy = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.data, segment.pos, sink, offset, toCopy);
        segment.pos += toCopy;
        size -= toCopy;
        if (segment.pos == segment.limit) {
            if (segment.next == segment) {
                head = null;
            } else {
                head = segment.next;
                segment.prev.next = segment.next;
                segment.next.prev = segment.prev;
            }
        }
        return toCopy;
    }

    public byte[] readByteArray(long byteCount) {
        if (byteCount > size) {
            throw new IllegalArgumentException("byteCount " + byteCount + " > size " + size);
        }
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            offset += read(result, offset, result.length - offset);
        }
        return result;
    }

    /** Takes all bytes of this buffer. */
    public ObjectBytes readObjectBytes() {
        return new ObjectBytes(readByteArray(size));
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public Response timeout() {
        return new Response();
    }

    /** Reads the bytes of a buffer, taking them out of it. */
    public static final class BufferInputStream extends InputStream {
        public final Buffer2 buffer;

        public BufferInputStream(Buffer2 buffer) {
            this.buffer = buffer;
        }

        @Override
        public int read() {
            byte[] one = new byte[1];
            return buffer.read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] sink, int offset, int byteCount) {
            return buffer.read(sink, offset, byteCount);
        }

        @Override
        public int available() {
            return (int) Math.min(buffer.size, Integer.MAX_VALUE);
        }
    }
}
