/*
 * Consumer that casts each value to BaseViewHolder before passing it to the wrapped consumer, so a
 * value of any other type throws ClassCastException; andThen delegates chaining to FlowKt.combine.
 */
package unnamed;

public final class ForwardingConsumer implements Consumer2 {
    public final Consumer2 delegate;

    public ForwardingConsumer(Consumer2 consumerIn) {
        delegate = consumerIn;
    }

    @Override
    public final void accept(Object o) {
        delegate.accept((BaseViewHolder) o);
    }

    @Override
    public Consumer2 andThen(Consumer2 consumer) {
        return FlowKt.combine(this, consumer);
    }
}
