// Stand-in for the Firebase component runtime's marker type (no members).
package unnamed;

public interface ComponentMarker {
}
