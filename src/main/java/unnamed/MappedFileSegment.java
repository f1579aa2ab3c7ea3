/*
 * Exposes a fixed-length window of a FileChannel, starting at offset, as a ByteSource that can
 * feed several message digests from one memory mapping.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class MappedFileSegment implements ByteSource {
    public final FileChannel channel;
    public final long length;
    public final long offset;

    public MappedFileSegment(FileChannel fileChannel, long offset, long length) {
        this.channel = fileChannel;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final long getLength() {
        return this.length;
    }

    /**
     * Maps size bytes starting at offset + position read-only and loads them. The buffer is
     * rewound before each digest because MessageDigest.update(ByteBuffer) advances it to its
     * limit, so without the reset only the first digest would see the data.
     */
    @Override
    public final void updateDigests(MessageDigest[] messageDigestArr, long position, int size) throws IOException {
        MappedByteBuffer map = this.channel.map(FileChannel.MapMode.READ_ONLY, this.offset + position, size);
        map.load();
        for (MessageDigest messageDigest : messageDigestArr) {
            ((Buffer) map).position(0);
            messageDigest.update(map);
        }
    }
}
