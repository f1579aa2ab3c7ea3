/*
 * Holds one global mutable switch, enabled by default.
 */
package unnamed;

public class ConfigFlags {
    public static boolean enabled = true;
}
