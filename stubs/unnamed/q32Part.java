// Stand-in for the obfuscated library type that q32.I() returns (not served here; its own name is not shown): only the members this project calls.
package unnamed;

public abstract class q32Part {
    public abstract boolean G();
}
