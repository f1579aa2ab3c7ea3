package unnamed;

import java.lang.reflect.Modifier;

/**
 * Creates an instance of a requested class. checkType rejects classes that can't have instances
 * of their own: interfaces and abstract classes.
 */
public abstract class MethodInvoker {
    public abstract <T> T invoke(Class<T> cls) throws Exception;

    public static void checkType(Class<?> cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("cannot create an instance of interface " + cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("cannot create an instance of abstract class " + cls.getName());
        }
    }
}
