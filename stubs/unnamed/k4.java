// Stand-in for the obfuscated androidx arch Function (apply).
package unnamed;

public interface k4 {
    Object apply(Object input);
}
