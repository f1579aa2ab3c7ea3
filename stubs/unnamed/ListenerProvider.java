// Stand-in for a library's listener provider type (no members).
package unnamed;

public interface ListenerProvider {
}
