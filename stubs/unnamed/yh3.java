// Stand-in for the obfuscated Kotlin Ref.IntRef.
package unnamed;

public final class yh3 {
    public int d;
}
