package unnamed;

/** Does nothing and always reports a size of zero. */
public final class NoOpListener implements Countable {
    /**
     * Holds no state, so this single shared instance serves every caller.
     */
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public void reset() {
        // do nothing.
    }

    @Override
    public int size() {
        return 0;
    }
}
