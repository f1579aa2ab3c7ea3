// Stand-in for the obfuscated Kotlin Lambda base, which only records the arity.
package unnamed;

public abstract class wh3 {
    public final int arity;

    public wh3(int arity) {
        this.arity = arity;
    }
}
