package unnamed;

import java.net.Socket;

/**
 * Small shared helpers.
 */
public final class RegexPatterns {
    private RegexPatterns() {
    }

    /** Closes the socket as {@link ParticleAppUtils#closeQuietly} does. */
    public static void closeQuietly(Socket socket) {
        ParticleAppUtils.closeQuietly(socket);
    }
}
