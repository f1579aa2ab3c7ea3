// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public interface rg3 {
    void a();
}
