// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public abstract class q32 {
    public abstract boolean K();

    public abstract int G();

    public abstract int F();

    public abstract boolean J();

    public abstract q32Part I();
}
