/*
 * Buffers writes in memory and forwards them to a Delegate sink. Each write method rejects calls
 * after close, appends to the shared Buffer2, then calls emitCompleteSegments. That call passes on
 * everything except the bytes of a partly filled tail segment the buffer owns. flush passes on
 * every buffered byte and then flushes the delegate. close does the same write but then closes the
 * delegate instead, and sets closed so later writes fail with IllegalStateException.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferedRealSink implements BufferedByteSink {
  public final Buffer2 buffer = new Buffer2();
  public final Delegate sink;
  /**
   * Set only by close; once true, writes, emitCompleteSegments and flush throw, and close returns
   * at once.
   */
  public boolean closed;

  public BufferedRealSink(Delegate sink) {
    if (sink == null) throw new NullPointerException("sink == null");
    this.sink = sink;
  }

  @Override public Buffer2 getBuffer() {
    return buffer;
  }

  @Override public void write(Buffer2 source, long byteCount) throws IOException {
    if (closed) throw new IllegalStateException("closed");
    buffer.write(source, byteCount);
    emitCompleteSegments();
  }

  @Override public BufferedByteSink writeUtf8(String string) throws IOException {
    if (closed) throw new IllegalStateException("closed");
    buffer.writeUtf8(string);
    return emitCompleteSegments();
  }

  @Override public BufferedByteSink writeBytes(byte[] source) throws IOException {
    if (closed) throw new IllegalStateException("closed");
    buffer.write(source);
    return emitCompleteSegments();
  }

  @Override public int write(ByteBuffer source) throws IOException {
    if (closed) throw new IllegalStateException("closed");
    // The count is taken from the buffer before emitting, so it measures bytes accepted, not bytes
    // passed on.
    int result = buffer.write(source);
    emitCompleteSegments();
    return result;
  }

  @Override public BufferedByteSink writeByte(int b) throws IOException {
    if (closed) throw new IllegalStateException("closed");
    buffer.writeByte(b);
    return emitCompleteSegments();
  }

  @Override public BufferedByteSink writeShort(int s) throws IOException {
    if (closed) throw new IllegalStateException("closed");
    buffer.writeShort(s);
    return emitCompleteSegments();
  }

  @Override public BufferedByteSink writeInt(int i) throws IOException {
    if (closed) throw new IllegalStateException("closed");
    buffer.writeInt(i);
    return emitCompleteSegments();
  }

  @Override public BufferedByteSink writeDecimalLong(long v) throws IOException {
    if (closed) throw new IllegalStateException("closed");
    buffer.writeDecimalLong(v);
    return emitCompleteSegments();
  }

  public BufferedByteSink emitCompleteSegments() throws IOException {
    if (closed) throw new IllegalStateException("closed");
    long byteCount = buffer.size;
    if (byteCount != 0) {
      // Hold back the bytes of a tail segment that can still take writes.
      BufferSegment tail = buffer.head.prev;
      // Example: size 10000 with an owned tail at pos 0, limit 1808 gives 10000 - 1808 = 8192
      // bytes written, and 1808 stay buffered. A tail at limit 8192, or one the buffer does not
      // own, is sent in full.
      if (tail.limit < 8192 && tail.owner) {
        byteCount -= tail.limit - tail.pos;
      }
    }
    if (byteCount > 0) sink.write(buffer, byteCount);
    return this;
  }

  @Override public void flush() throws IOException {
    if (closed) throw new IllegalStateException("closed");
    // Unlike emitCompleteSegments, this sends the partial tail too, so nothing stays buffered
    // before the delegate is flushed.
    if (buffer.size > 0) {
      sink.write(buffer, buffer.size);
    }
    sink.flush();
  }

  @Override public boolean isOpen() {
    return !closed;
  }

  @Override public void close() throws IOException {
    if (closed) return;

    // Emit buffered data to the underlying sink. If this fails, we still need
    // to close the sink; otherwise we risk leaking resources.
    Throwable thrown = null;
    try {
      if (buffer.size > 0) {
        sink.write(buffer, buffer.size);
      }
    } catch (Throwable e) {
      thrown = e;
    }

    try {
      sink.close();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }

    // Set even when writing or closing failed, so a second close does nothing.
    closed = true;

    if (thrown != null) sneakyThrow(thrown);
  }

  @Override public Response timeout() {
    return sink.timeout();
  }

  @Override public String toString() {
    return StringUtils.newBuilder("buffer(")
        .append(sink)
        .append(")")
        .toString();
  }

  // Rethrows the first failure unchanged, checked or not.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
