package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds lists of classes per key.
 */
public class TypeCache {

    /**
     * Both fields are final. The reference lets the current key be swapped atomically.
     */
    public final AtomicReference<d30> current = new AtomicReference<d30>();
    public final f5<d30, List<Class<?>>> classCache = new f5<d30, List<Class<?>>>();

}
