package unnamed;

/**
 * Compares items of a list so that only changed items are redrawn.
 */
public final class DiffHelper {

    private DiffHelper() {
    }

    /**
     * Tells whether two items stand for the same entry and whether its contents changed.
     */
    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
