// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public interface u11 {
    void onSuccess(Object result);
}
