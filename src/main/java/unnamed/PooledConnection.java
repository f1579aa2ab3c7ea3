package unnamed;

import java.net.Socket;

/**
 * One connection in a {@link SocketPool}: its socket and when it last became idle.
 */
public class PooledConnection {
    public final Socket socket;
    public long idleSince;

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }
}
