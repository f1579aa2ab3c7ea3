// Stand-in for an obfuscated library type (not served here): only the members this project calls.
package unnamed;

public abstract class fw {
    public abstract Object e(int size, Class<?> arrayClass);
}
