package unnamed;

/**
 * How many items a thread switch queues at first; the rx3.buffer-size property, at least 1.
 */
public final class BufferConfig {
    public static final int bufferSize = Math.max(1, Integer.getInteger("rx3.buffer-size", 128));

    private BufferConfig() {
    }
}
