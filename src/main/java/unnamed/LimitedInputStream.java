/*
 * InputStream that lets at most remaining bytes be read from source, then reports end of stream
 * with -1. Closing closes source and zeroes remaining, so later reads return -1 without touching
 * source.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {

  public final InputStream source;
  public long remaining;

  public LimitedInputStream(InputStream source, long remaining) {
    this.source = source;
    this.remaining = remaining;
  }

  @Override
  public final void close() throws IOException {
    super.close();
    source.close();
    remaining = 0L;
  }

  @Override
  public final int read() throws IOException {
    if (this.remaining <= 0L) {
      return -1;
    }
    // The budget is decremented before the read, so a -1 from source still uses up one unit.
    this.remaining--;
    return this.source.read();
  }

  @Override
  public final int read(byte[] b, int off, int len) throws IOException {
    if (this.remaining <= 0L) {
      return -1;
    }
    // The request is capped at remaining: with remaining 5 and len 10, only 5 bytes are asked for.
    // The int cast cannot overflow because the minimum is at most len.
    int result = this.source.read(b, off, (int) Math.min((long) len, this.remaining));
    // End of stream from source leaves remaining unchanged.
    if (result != -1) {
      this.remaining -= (long) result;
    }
    return result;
  }
}
