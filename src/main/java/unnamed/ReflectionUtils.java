package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public class ReflectionUtils {

    public static final ReflectionFactory reflectionFactory;

    // Uses the full reflection factory when it can be loaded, else the plain one
    static {
        ReflectionFactory factory = null;
        try {
            factory = (ReflectionFactory) Class
                    .forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl")
                    .newInstance();
        } catch (ClassCastException
                | ClassNotFoundException
                | InstantiationException
                | IllegalAccessException ignored) {
        }
        // Any caught failure leaves factory null, so the plain ReflectionFactory is used.
        reflectionFactory = factory != null ? factory : new ReflectionFactory();
    }

    public static final KClass[] emptyKClasses = new KClass[0];

    /**
     * The factory is only null-checked; each call returns a new ClassReference.
     */
    public static KClass kotlinClass(Class jClass) {
        Objects.requireNonNull(reflectionFactory);
        return new ClassReference(jClass);
    }
}
