package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A {@link Source} that decompresses deflated upstream data as it is read.
 *
 * <p>This class relies on {@link Inflater} to perform the decompression.
 */
public final class InflaterSource implements Source {
  public final BufferedSource source;
  public final Inflater inflater;

  /**
   * When we call Inflater.setInput(), the inflater keeps our byte array until
   * it needs input again. This tracks how many bytes were handed to the
   * inflater and are not yet removed from the source.
   */
  public int pendingBytes;

  /** Inflater's internal state may leak native resources. This must be closed. */
  public boolean closed;

  /** Decompresses deflated data read by {@code source}. */
  public InflaterSource(BufferedSource source, Inflater inflater) {
    this.source = source;
    this.inflater = inflater;
  }

  @Override public long read(Buffer sink, long byteCount) throws IOException {
    if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
    if (closed) throw new IllegalStateException("closed");
    if (byteCount == 0) return 0;

    while (true) {
      boolean sourceExhausted = false;

      // Refill the inflater with compressed data if it needs input.
      if (inflater.needsInput()) {
        releaseInflatedBytes();
        // After release, the inflater must hold no unconsumed input, or pendingBytes would no
        // longer match what the source buffer still holds.
        if (inflater.getRemaining() != 0) throw new IllegalStateException("?");

        if (source.exhausted()) {
          sourceExhausted = true;
        } else {
          // Assign buffer bytes to the inflater.
          Segment head = source.buffer().head;
          // Only the head segment is handed over, and its bytes stay in the source buffer until
          // releaseInflatedBytes skips past them.
          pendingBytes = head.limit - head.pos;
          inflater.setInput(head.data, head.pos, pendingBytes);
        }
      }

      // Decompress the inflater's compressed data into the sink.
      try {
        Segment tail = sink.writableSegment(1);
        // Writes are capped to the free space in the tail segment, whose size is 8192. With
        // tail.limit at 8000, at most 192 bytes are inflated.
        int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
        int bytesInflated = inflater.inflate(tail.data, tail.limit, toRead);
        if (bytesInflated > 0) {
          tail.limit += bytesInflated;
          sink.size += bytesInflated;
          return bytesInflated;
        }

        if (inflater.finished() || inflater.needsDictionary()) {
          releaseInflatedBytes();
          // A segment obtained only for this call and left empty goes back to the pool, so the
          // sink keeps no empty segment.
          if (tail.pos == tail.limit) {
            sink.head = tail.pop();
            SegmentPool.recycle(tail);
          }
          return -1;
        }
        // The inflater wants more input but the source has none, so the deflated stream is
        // truncated.
        if (sourceExhausted) throw new EOFException("source exhausted prematurely");
      } catch (DataFormatException e) {
        throw new IOException(e);
      }
    }
  }

  /** When the inflater has processed compressed data, remove it from the buffer. */
  public final void releaseInflatedBytes() throws IOException {
    if (pendingBytes == 0) return;
    // With 100 bytes pending and 30 left in the inflater, 70 are skipped and 30 stay pending.
    int bytesToSkip = pendingBytes - inflater.getRemaining();
    pendingBytes -= bytesToSkip;
    source.skip(bytesToSkip);
  }

  @Override public Response timeout() {
    return source.timeout();
  }

  @Override public void close() throws IOException {
    if (closed) return;
    // Ending the inflater frees its native state. The flag makes a second close a no-op.
    inflater.end();
    closed = true;
    source.close();
  }
}
