// Stand-in for the obfuscated Play services Auth entry points: the Google sign-in API and the key
// of its client, which are one and the same here.
package unnamed;

public final class ib0 {
    public static final Object f = "GOOGLE_SIGN_IN_API";
    public static final Object b = f;
}
