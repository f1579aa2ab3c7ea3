/*
 * Thread factory that names threads prefix-N, using its own AtomicLong value as a counter that
 * starts at 1, so names stay unique under concurrent calls. Every thread is a daemon with the
 * configured priority, which defaults to 5, the normal priority. The nonBlocking flag only decides
 * between the NamedThread subclass and a plain Thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;
    public final boolean nonBlocking;
    public final String prefix;
    public final int priority;

    public static final class NamedThread extends Thread {
        public NamedThread(Runnable run, String name) {
            super(run, name);
        }
    }

    public NamedThreadFactory(String prefix) {
        this(prefix, 5, false);
    }

    public NamedThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    public NamedThreadFactory(String prefix, int priority, boolean nonBlocking) {
        this.prefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public Thread newThread(Runnable r) {
        // With prefix "io", successive threads are named io-1, io-2, io-3 and so on.
        String name = this.prefix + '-' + incrementAndGet();
        Thread trackThread;
        if (this.nonBlocking) {
            trackThread = new NamedThread(r, name);
        } else {
            trackThread = new Thread(r, name);
        }
        trackThread.setPriority(this.priority);
        // Daemon threads do not keep the process's VM alive once the other threads end.
        trackThread.setDaemon(true);
        return trackThread;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RxThreadFactory[");
        sb.append(this.prefix);
        sb.append("]");
        return sb.toString();
    }
}
