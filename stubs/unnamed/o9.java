// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public abstract class o9 {
    public static Object a;
}
