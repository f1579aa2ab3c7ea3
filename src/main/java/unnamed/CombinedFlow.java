package unnamed;

/**
 * Gives each value to first, then to second; a missing second is skipped.
 */
public final class CombinedFlow implements Consumer2<Object> {
    public final Consumer2<Object> first;
    public final Consumer2<Object> second;

    @SuppressWarnings("unchecked")
    public CombinedFlow(Consumer2 first, Consumer2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
        first.accept(value);
        if (second != null) {
            second.accept(value);
        }
    }
}
