/*
 * Runs the pool's eviction loop. Under the pool lock, connections for which idleDuration returns a
 * positive value count as in use, and the others as idle, tracking the one idle longest. That one
 * is evicted when it has been idle at least keepAliveNanos or idle connections exceed maxIdle. The
 * loop then rescans at once, waits, or clears cleanupRunning and returns.
 */
package unnamed;

import java.util.Objects;

public final class IdleConnectionCleaner implements Runnable {
    public final SocketPool pool;

    @Override
    public final void run() {
        SocketPool pool = this.pool;
        Objects.requireNonNull(pool);
        while (true) {
            long now = System.nanoTime();
            long waitNanos;
            boolean evicted = false;
            PooledConnection longestIdleConnection;
            long longestIdleDurationNs;
            synchronized (pool) {
                int idleConnectionCount = 0;
                int inUseConnectionCount = 0;
                longestIdleConnection = null;
                longestIdleDurationNs = Long.MIN_VALUE;
                for (PooledConnection connection : pool.connections) {
                    if (pool.idleDuration(connection, now) > 0) {
                        inUseConnectionCount++;
                    } else {
                        idleConnectionCount++;
                        long idleDurationNs = now - connection.idleSince;
                        if (idleDurationNs > longestIdleDurationNs) {
                            longestIdleDurationNs = idleDurationNs;
                            longestIdleConnection = connection;
                        }
                    }
                }
                // With no idle connections the longest duration stays Long.MIN_VALUE, so only the
                // maxIdle test can pick a connection.
                if (longestIdleDurationNs >= pool.keepAliveNanos || idleConnectionCount > pool.maxIdle) {
                    pool.connections.remove(longestIdleConnection);
                    evicted = true;
                    // Run again right away after an eviction
                    waitNanos = 0L;
                } else if (idleConnectionCount > 0) {
                    // Sleeps until the longest-idle connection would expire: a keep-alive of 300 s
                    // with 120 s idle waits 180 s.
                    waitNanos = pool.keepAliveNanos - longestIdleDurationNs;
                } else if (inUseConnectionCount > 0) {
                    waitNanos = pool.keepAliveNanos;
                } else {
                    // An empty pool ends the task, and cleanupRunning is reset so a new cleaner
                    // can be started later.
                    pool.cleanupRunning = false;
                    waitNanos = -1L;
                }
            }
            if (evicted) {
                // The socket is closed after the lock is released, so the close runs outside the
                // pool monitor.
                RegexPatterns.closeQuietly(longestIdleConnection.socket);
            }
            if (waitNanos != -1L) {
                if (waitNanos > 0L) {
                    // Object.wait needs whole milliseconds plus a 0 to 999999 nanosecond rest:
                    // 1,500,000 ns becomes 1 ms and 500,000 ns.
                    long waitMillis = waitNanos / 1000000L;
                    waitNanos -= 1000000L * waitMillis;
                    synchronized (pool) {
                        try {
                            // Waiting releases the pool monitor; a notify on the pool or the
                            // timeout wakes it. An interrupt is swallowed and the loop simply
                            // rescans.
                            pool.wait(waitMillis, (int) waitNanos);
                        } catch (InterruptedException unused) {
                        }
                    }
                }
            } else {
                return;
            }

        }
    }

    public IdleConnectionCleaner(SocketPool pool) {
        this.pool = pool;
    }
}
