/*
 * Casts an object to java.util.List while honoring Kotlin's read-only collection markers.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableList;

public class CollectionsUtil {
    public static List asMutableList(Object obj) {
        // A Kotlin read-only collection carries the mapped marker without the mutable one. A plain
        // cast would succeed on it, so it is rejected up front with a ClassCastException.
        if (obj instanceof KMappedMarker && !(obj instanceof KMutableList)) {
            ClassCastException classCastException = new ClassCastException(StringUtils.concatTriple(obj.getClass().getName(), " cannot be cast to ", "kotlin.collections.MutableList"));
            Checks.sanitizeStackTrace(classCastException, CollectionsUtil.class.getName());
            throw classCastException;
        }
        try {
            return (List) obj;
        } catch (ClassCastException e) {
            // A failed plain cast goes through the same stack-trace handling before it is
            // rethrown.
            Checks.sanitizeStackTrace(e, CollectionsUtil.class.getName());
            throw e;
        }
    }
}
