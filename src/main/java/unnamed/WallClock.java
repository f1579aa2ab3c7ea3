package unnamed;

/**
 * The clock measurement reads: the system's wall-clock time.
 */
public final class WallClock {
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
