/*
 * Resolves fragment class names to Class objects through a two-level cache, keyed first by
 * ClassLoader and then by name, so each name is loaded once per loader. Class.forName is passed
 * initialize=false, so static initializers don't run during lookup. The checked variant turns a
 * missing class or a failed cast into Fragment.InstantiationException with a message naming the
 * class.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;

public class FragmentClassLoader {
    public static final SimpleArrayMap<ClassLoader, SimpleArrayMap<String, Class<?>>> fragmentClassCache = new SimpleArrayMap<>();

    public Fragment instantiate(ClassLoader classLoader, String className) {
        throw null;
    }

    public static Class<?> loadFragmentClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        // A miss at either level adds the entry, so later calls return the same Class instance. If
        // forName throws, nothing is stored for that name.
        SimpleArrayMap<String, Class<?>> classMap = fragmentClassCache.getOrDefault(classLoader, null);
        if (classMap == null) {
            classMap = new SimpleArrayMap<>();
            fragmentClassCache.put(classLoader, classMap);
        }
        Class<?> clazz = classMap.getOrDefault(className, null);
        if (clazz == null) {
            clazz = Class.forName(className, false, classLoader);
            classMap.put(className, clazz);
        }
        return clazz;
    }

    public static Class<? extends Fragment> loadFragmentClassChecked(ClassLoader classLoader, String className) {
        try {
            return (Class<? extends Fragment>) loadFragmentClass(classLoader, className);
        } catch (ClassNotFoundException e) {
            throw new Fragment.InstantiationException(StringUtils.concatTriple("Unable to instantiate fragment ", className, ": make sure class name exists"), e);
        } catch (ClassCastException e2) {
            throw new Fragment.InstantiationException(StringUtils.concatTriple("Unable to instantiate fragment ", className,
                    ": make sure class is a valid subclass of Fragment"), e2);
        }
    }
}
