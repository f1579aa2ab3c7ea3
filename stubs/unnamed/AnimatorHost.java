// Stand-in for the host of Fragment's running animators (only passed along, never called).
package unnamed;

public interface AnimatorHost {
}
