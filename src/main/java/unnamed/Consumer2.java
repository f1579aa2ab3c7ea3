package unnamed;

/**
 * Takes one value; andThen chains a second consumer after this one.
 */
public interface Consumer2<T> {
    void accept(T value);

    default Consumer2<T> andThen(Consumer2<T> next) {
        return FlowKt.combine(this, next);
    }
}
