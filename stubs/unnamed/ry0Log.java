// Stand-in for the obfuscated library type that ry0Owner.d() returns (not served here; its own name is not shown): only the members this project calls.
package unnamed;

public abstract class ry0Log {
    public ry0LogChannel f;
}
