package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * A fixed run of bytes that can be fed, in part, into message digests.
 */
public interface ByteSource {
    long getLength();

    /**
     * Feeds size bytes starting at position into every digest.
     */
    void updateDigests(MessageDigest[] messageDigestArr, long position, int size) throws IOException;
}
