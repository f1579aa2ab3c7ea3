// Stand-in for a library's view owner type, implemented by views (no members).
package unnamed;

public interface ViewOwner {
}
