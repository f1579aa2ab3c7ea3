package unnamed;

/**
 * Thread-pool sizes for Android, taken from the number of processors when the class loads.
 */
public final class AndroidPoolConfig {
    public static final AndroidPoolConfig INSTANCE = new AndroidPoolConfig();

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    public static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;

    private AndroidPoolConfig() {
    }
}
