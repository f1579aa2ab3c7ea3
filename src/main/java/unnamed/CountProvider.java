package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CountProvider {

    public abstract int size();

    /** Shared default instance: random ints from the calling thread's ThreadLocalRandom. */
    public static final CountProvider EMPTY = new ThreadLocalRandomSource();

    public static final Fallback Companion = new Fallback(null);

    /**
     * Fallback has no count of its own; it reports whatever EMPTY reports.
     */
    public static final class Fallback extends CountProvider {
        public Fallback(DefaultConstructorMarker marker) {
        }

        @Override
        public int size() {
            // Delegates to the shared default instance
            return CountProvider.Companion.EMPTY.size();
        }
    }
}
