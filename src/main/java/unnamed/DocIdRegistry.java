package unnamed;

import java.util.HashSet;

public final class DocIdRegistry implements RequestContext {
    /**
     * Shared static set; every access locks on it, and a duplicate id is ignored.
     */
    public static final HashSet<String> idSet = new HashSet<>();
    public static final HashSet<?> anySet = new HashSet<>();

    public static final void addId(String id) {
        Intrinsics.d(id, "id");
        synchronized (idSet) {
            idSet.add(id);
        }
    }

    public static final boolean containsId(String docId) {
        boolean contains;
        Intrinsics.d(docId, "docId");
        synchronized(idSet) {
            contains = idSet.contains(docId);
        }

        return contains;
    }


}
