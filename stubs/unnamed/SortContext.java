// Stand-in for the owner of a library sort helper (only passed along, never called).
package unnamed;

public interface SortContext {
}
