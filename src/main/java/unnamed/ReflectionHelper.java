package unnamed;

import java.lang.reflect.Method;

/**
 * Finds and calls methods by name, including non-public ones declared on a superclass.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /**
     * The method declared on type or its nearest superclass, made accessible. Throws
     * AppRuntimeException when no class in the chain declares it.
     */
    public static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        for (Class<?> cls = type; cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new AppRuntimeException(String.format("Method %s not found on type %s", name, type));
    }

    /**
     * Calls the one-argument method name on target and returns its result as resultType.
     */
    public static <T> T invokeMethod(Object target, String name, Class<T> resultType, Class<?> argType, Object arg) {
        Method method = findMethod(target.getClass(), name, argType);
        try {
            return resultType.cast(method.invoke(target, arg));
        } catch (Exception ex) {
            throw new AppRuntimeException(String.format("Failed to invoke method %s on an object of type %s", name, target.getClass()), ex);
        }
    }
}
