// Stand-in for Prebid Mobile's state comparison.
package unnamed;

public class StateUtil {
    public static boolean isEqual(int a, int b) {
        return a == b;
    }
}
