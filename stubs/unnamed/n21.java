// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public abstract class n21 {
    public Object b;
    public u11 c;
}
