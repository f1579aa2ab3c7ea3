package unnamed;

/**
 * Takes an item and does nothing with it.
 */
public final class EmptyAction implements SingleItemBinder.ItemConsumer<Object> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public void accept(Object item) {
    }
}
