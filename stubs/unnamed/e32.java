// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public abstract class e32 {
    public static j22 d;

    public abstract void e(Object first, Object second);
}
