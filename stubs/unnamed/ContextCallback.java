// Stand-in for a deprecated library's context callback (only passed along, never called).
package unnamed;

public interface ContextCallback {
}
