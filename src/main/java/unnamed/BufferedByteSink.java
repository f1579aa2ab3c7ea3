/*
 * Declares a writable byte channel that also exposes a Buffer2. Each write method returns the sink
 * itself, so calls can be chained, as in writeByte(1).writeInt(2).writeUtf8(s).
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedByteSink extends Delegate, WritableByteChannel {
    BufferedByteSink writeBytes(byte[] source) throws IOException;

    BufferedByteSink writeByte(int value) throws IOException;

    BufferedByteSink writeInt(int value) throws IOException;

    BufferedByteSink writeDecimalLong(long value) throws IOException;

    BufferedByteSink writeShort(int value) throws IOException;

    BufferedByteSink writeUtf8(String value) throws IOException;

    @Override
    void flush() throws IOException;

    Buffer2 getBuffer();
}
