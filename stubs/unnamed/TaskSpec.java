// Stand-in for a library task's description (only passed along, never read).
package unnamed;

public interface TaskSpec {
}
