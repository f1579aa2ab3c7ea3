// Stand-in for a library's empty marker interface.
package unnamed;

public interface EmptyMarker {
}
