package unnamed;

/**
 * Counts the location list updates made in this process.
 */
public final class LocationState {
    public static int updateCount;
}
