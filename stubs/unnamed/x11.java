// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public abstract class x11 {
    public abstract Object p();
}
