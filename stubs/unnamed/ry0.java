// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public abstract class ry0 {
    public ry0Owner a;
    public qt0 d;
}
