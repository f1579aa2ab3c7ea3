package unnamed;

public final class FlowKt {
    /** Combines the two consumers into one. */
    public static Consumer2 combine(Consumer2 receiver, Consumer2 other) {
        // The receiver is passed first, then other.
        return value -> {
            receiver.accept(value);
            other.accept(value);
        };
    }
}
