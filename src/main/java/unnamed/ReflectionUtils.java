package unnamed;

import java.util.Objects;

public class ReflectionUtils {

    public static final ai3 reflectionFactory;

    // Uses the full reflection factory when it can be loaded, else the plain one
    static {
        ai3 factory = null;
        try {
            factory = (ai3) Class
                    .forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl")
                    .newInstance();
        } catch (ClassCastException
                | ClassNotFoundException
                | InstantiationException
                | IllegalAccessException ignored) {
        }
        // Any caught failure leaves factory null, so the plain ai3 is used.
        reflectionFactory = factory != null ? factory : new ai3();
    }

    public static final li3[] emptyKClasses = new li3[0];

    /**
     * The factory is only null-checked; each call returns a new qh3.
     */
    public static li3 kotlinClass(Class jClass) {
        Objects.requireNonNull(reflectionFactory);
        return new qh3(jClass);
    }
}
