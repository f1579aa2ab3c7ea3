// Stand-in for the obfuscated library type of ry0.a (not served here; its own name is not shown): only the members this project calls.
package unnamed;

public abstract class ry0Owner {
    public abstract ry0Log d();
}
