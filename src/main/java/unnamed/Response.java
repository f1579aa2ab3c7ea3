package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * The time limit of stream operations. None is set unless hasDeadline is; throwIfReached fails
 * an operation once the deadline has passed or the thread has been interrupted.
 */
public class Response {
    public boolean hasDeadline;
    public long deadlineNanoTime;

    public void throwIfReached() throws IOException {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
