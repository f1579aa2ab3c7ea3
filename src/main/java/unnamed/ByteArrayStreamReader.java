/*
 * Copies each queued element's bytes into a shared buffer and moves a one-element offset array
 * forward, so successive reads append one after another; the stream is closed even if the read
 * throws.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class ByteArrayStreamReader implements FileQueue.ElementReader {

    public final byte[] buffer;
    public final int[] offset;

    public ByteArrayStreamReader(FileLogStore logStore, byte[] buffer, int[] offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    @Override
    public void read(InputStream in, int i) throws IOException {
        try {
            in.read(buffer, offset[0], i);
            offset[0] += i;
        } finally {
            in.close();
        }
    }
}
