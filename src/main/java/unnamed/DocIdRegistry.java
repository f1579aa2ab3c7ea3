/*
 * Process-wide set of document ids; addId records an id and containsId checks for it, both locking
 * on idSet.
 */
package unnamed;

import java.util.HashSet;
import kotlin.jvm.internal.Intrinsics;

public final class DocIdRegistry {
    public static final HashSet<String> idSet = new HashSet<>();
    public static final HashSet<?> anySet = new HashSet<>();

    /**
     * Null ids are rejected before locking, and adding an id that is already present leaves the
     * set unchanged.
     */
    public static final void addId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        synchronized (idSet) {
            idSet.add(id);
        }
    }

    public static final boolean containsId(String docId) {
        boolean contains;
        Intrinsics.checkNotNullParameter(docId, "docId");
        synchronized(idSet) {
            contains = idSet.contains(docId);
        }

        return contains;
    }


}
