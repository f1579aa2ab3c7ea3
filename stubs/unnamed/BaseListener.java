// Stand-in for a library's base listener type (no members).
package unnamed;

public interface BaseListener {
}
