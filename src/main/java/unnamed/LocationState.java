package unnamed;

/**
 * Counts the location updates made in this process: location list updates and changes of the
 * location bound on the server (BindLocationRequest).
 */
public final class LocationState {
    public static int updateCount;
}
