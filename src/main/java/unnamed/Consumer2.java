package unnamed;

/**
 * Takes one value; andThen chains a second consumer after this one.
 */
public interface Consumer2<T> {
    void accept(T value);

    /** A null next (e.g. the headers of an untrusted page) leaves this consumer alone. */
    default Consumer2<T> andThen(Consumer2<T> next) {
        return next == null ? this : FlowKt.combine(this, next);
    }
}
