// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public abstract class w22 {
    public Object a;
    public Object b;
}
