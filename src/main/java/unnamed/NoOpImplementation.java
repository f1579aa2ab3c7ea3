/*
 * Implements EmptyMarker and adds no members of its own.
 */
package unnamed;

public final class NoOpImplementation implements EmptyMarker {
}
