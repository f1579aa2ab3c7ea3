// Stand-in for Prebid Mobile's class lookup: the class of that name, or null when it is absent.
package unnamed;

public class ClassUtil {
    public static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
