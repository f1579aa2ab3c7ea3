/*
 * Wraps a Source so each read and close runs inside the AsyncTimeout, with enter starting the
 * timing and exit ending it. If the call throws and the timeout reports that it fired, the
 * IOException is replaced by the timeout's own exception wrapping it; otherwise the original is
 * rethrown.
 */
package unnamed;

import java.io.IOException;

public class TimeoutSource implements Source {
  public final Source source;
  public final AsyncTimeout timeout;

  public TimeoutSource(AsyncTimeout timeout, Source source) {
    this.timeout = timeout;
    this.source = source;
  }

  @Override public long read(Buffer2 sink, long byteCount) throws IOException {
    timeout.enter();
    boolean success = false;

    try {
      long result = source.read(sink, byteCount);
      success = true;
      return result;
    } catch (IOException e) {
      throw timeout.exitTimedOut() ? timeout.newTimeoutException(e) : e;
    } finally {
      // exit sits in finally so timing ends on every path; success tells it whether the call
      // completed normally.
      timeout.exit(success);
    }
  }

  @Override public Timeout timeout() {
    return timeout;
  }

  @Override public void close() throws IOException {
    boolean success = false;

    timeout.enter();
    try {
      source.close();
      success = true;
    } catch (IOException e) {
      throw timeout.exitTimedOut() ? timeout.newTimeoutException(e) : e;
    } finally {
      timeout.exit(success);
    }
  }

  @Override public String toString() {
    return "AsyncTimeout.source(" + source + ")";
  }
}
