// Stand-in for the Firebase app object: its automatic data-collection default and its services are read.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class tk1 {
    private static final tk1 DEFAULT = new tk1();

    public boolean d = true;
    /** The app's services, one instance of each class. */
    public final Services g = new Services();
    private boolean deleted;

    /** The default app object. */
    public static tk1 c() {
        return DEFAULT;
    }

    /**
     * Throws if the app object has been deleted.
     */
    public void a() {
        if (this.deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public static final class Services {
        private final Map<Class<?>, Object> instances = new HashMap<>();

        /** The service of class type, made on first use. */
        public synchronized <T> T a(Class<T> type) {
            Object service = instances.get(type);
            if (service == null) {
                try {
                    service = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                instances.put(type, service);
            }
            return type.cast(service);
        }
    }
}
