package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out class references. factory is the shared instance; each class gets one reference,
 * created on first request and reused afterwards.
 */
public final class Reflection {
    public static final Reflection factory = new Reflection();

    private final Map<Class<?>, KClassRef> classes = new HashMap<>();

    public static KClassRef getOrCreateKotlinClass(Class<?> jClass) {
        Reflection reflection = factory;
        synchronized (reflection.classes) {
            KClassRef ref = reflection.classes.get(jClass);
            if (ref == null) {
                ref = new KClassRef(jClass);
                reflection.classes.put(jClass, ref);
            }
            return ref;
        }
    }
}
