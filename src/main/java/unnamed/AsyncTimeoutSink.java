/*
 * Wraps another sink so that each close, each write chunk and each flush runs between
 * timeout.enter() and timeout.leave(). An IOException thrown while exit() reports true is swapped
 * for the timeout's own exception. Writes are cut into chunks of at most 64 KiB, each with its own
 * enter/leave pair. The same timeout object is handed out by timeout().
 */
package unnamed;

import java.io.IOException;

public class AsyncTimeoutSink implements Delegate {
    public final Delegate sink;
    public final AsyncTimeout timeout;

    public AsyncTimeoutSink(AsyncTimeout asyncTimeout, Delegate delegate) {
        this.timeout = asyncTimeout;
        this.sink = delegate;
    }

    @Override
    public Response timeout() {
        return this.timeout;
    }

    @Override
    public void close() throws IOException {
        // The timeout is entered before the delegate call. leave(false) runs on any thrown
        // Throwable and leave(true) only after a normal return, so every enter is matched by
        // exactly one leave.
        this.timeout.enter();
        try {
            try {
                this.sink.close();
            } catch (IOException e) {
                AsyncTimeout asyncTimeout = this.timeout;
                // When exit() returns true, the delegate's IOException is passed to
                // newTimeoutException and that result is thrown. Otherwise the original exception
                // is rethrown unchanged.
                throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
            }
        } catch (Throwable th) {
            this.timeout.leave(false);
            throw th;
        }
        this.timeout.leave(true);
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        // byteCount is checked against source.size with offset 0 before any segment is walked.
        Util.checkOffsetAndCount(source.size, 0L, byteCount);
        while (true) {
            // j restarts at zero on each pass and ends up as the byte count for this pass's
            // delegate write.
            long j = 0;
            if (byteCount <= 0) {
                return;
            }
            // Write at most 64 KiB per pass, ending on a segment boundary where possible.
            Segment segment = source.head;
            while (true) {
                if (j >= 65536L) {
                    break;
                }
                // j2 adds this segment's readable bytes (limit minus pos). Example: with 8192-byte
                // segments and byteCount 100000, j reaches 65536 after eight segments, so the
                // first pass writes 65536 bytes and the second writes 34464.
                long j2 = j + (segment.limit - segment.pos);
                if (j2 >= byteCount) {
                    // Once the running total covers the remaining count, the chunk is clamped to
                    // byteCount, so a pass never asks for more than is left.
                    j = byteCount;
                    break;
                } else {
                    segment = segment.next;
                    j = j2;
                }
            }
            this.timeout.enter();
            try {
                try {
                    this.sink.write(source, j);
                } catch (IOException e) {
                    AsyncTimeout asyncTimeout = this.timeout;
                    throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
                }
            } catch (Throwable th) {
                this.timeout.leave(false);
                throw th;
            }
            // The remaining count shrinks only after a successful write, and the loop returns once
            // it reaches zero.
            byteCount -= j;
            this.timeout.leave(true);
        }
    }

    @Override
    public void flush() throws IOException {
        this.timeout.enter();
        try {
            try {
                this.sink.flush();
            } catch (IOException e) {
                AsyncTimeout asyncTimeout = this.timeout;
                throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
            }
        } catch (Throwable th) {
            this.timeout.leave(false);
            throw th;
        }
        this.timeout.leave(true);
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("AsyncTimeout.sink(").append(this.sink).append(")").toString();
    }
}
