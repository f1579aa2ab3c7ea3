/*
 * Shared stateless consumer whose accept changes nothing.
 */
package unnamed;

public final class NoOpConsumer implements Consumer2 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    // The builder is accepted but left unchanged.
    @Override
    public final void accept(Object obj) {
        // Input other than a StringBuilder throws ClassCastException.
        StringBuilder builder = (StringBuilder) obj;
    }

    @Override
    public Consumer2 andThen(Consumer2 consumer2) {
        // Chaining goes through FlowKt.combine, with this consumer first.
        return FlowKt.combine(this, consumer2);
    }
}
