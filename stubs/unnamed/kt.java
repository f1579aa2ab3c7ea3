// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public interface kt {
    interface a {
        byte[] a(int size);
    }
}
