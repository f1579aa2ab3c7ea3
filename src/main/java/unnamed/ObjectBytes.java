package unnamed;

/**
 * An immutable run of bytes.
 */
public final class ObjectBytes {
    public final byte[] data;

    public ObjectBytes(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }
}
