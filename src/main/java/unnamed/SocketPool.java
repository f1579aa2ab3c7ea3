package unnamed;

import java.util.List;

/**
 * A pool of connections kept open for reuse, as IdleConnectionCleaner scans and trims it.
 */
public abstract class SocketPool {
    public final List<PooledConnection> connections;
    public final long keepAliveNanos;
    public final int maxIdle;
    public boolean cleanupRunning;

    public SocketPool(List<PooledConnection> connections, long keepAliveNanos, int maxIdle) {
        this.connections = connections;
        this.keepAliveNanos = keepAliveNanos;
        this.maxIdle = maxIdle;
    }

    /** Returns a positive value while the connection is in use. */
    public abstract int idleDuration(PooledConnection connection, long now);
}
