package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Small shared helpers.
 */
public final class RegexPatterns {
    private RegexPatterns() {
    }

    /** Closes the socket, ignoring any failure; does nothing for null. */
    public static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
