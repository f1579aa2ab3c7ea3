package unnamed;

/**
 * Extra constructor parameter type that only tells constructors apart; always passed as null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
