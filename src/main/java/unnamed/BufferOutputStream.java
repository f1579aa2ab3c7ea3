/*
 * Adapts a Buffer2 to the OutputStream API, passing single bytes to its writeByte and array ranges
 * to its write.
 */
package unnamed;

import java.io.OutputStream;

/**
 * Writes into a Buffer2.
 */
public final class BufferOutputStream extends OutputStream {
    public final Buffer2 buffer;

    public BufferOutputStream(Buffer2 buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        buffer.writeByte(b);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) {
        buffer.write(data, offset, byteCount);
    }
}
