// Stand-in for a library request description made by a RequestFactory (no members used).
package unnamed;

public interface RequestSpec {
}
