// Stand-in for a library event bus record (only passed along, never read).
package unnamed;

public interface EventRecord {
}
