// Stand-in for a library registry whose entries are ordered by their key.
package unnamed;

public interface KeyedRegistry {
    interface Entry {
        String getKey();
    }
}
