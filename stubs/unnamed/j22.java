// Stand-in for the performance monitor's Android logger: one shared instance.
package unnamed;

public class j22 {
    private static final j22 instance = new j22();

    public static j22 b() {
        return instance;
    }
}
