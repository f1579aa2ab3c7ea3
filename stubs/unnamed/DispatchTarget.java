// Stand-in for the target a library dispatcher hands its items to (only passed along).
package unnamed;

public interface DispatchTarget {
}
