package unnamed;

/**
 * A matcher that never matches.
 *
 * @param <R> The type of resource that will be loaded for the given model.
 */
public class NeverMatcher<R> implements ResultMatcher<R> {
    /**
     * One shared instance. The factory returns this same object for every request.
     */
    public static final NeverMatcher<?> INSTANCE = new NeverMatcher<Object>();
    public static final ResultLoader<?> FACTORY = new Factory<Object>();

    @Override
    public boolean matches(Object model, ResultMatcher.Source sourceIdentifier) {
        return false;
    }

    public static class Factory<R> implements ResultLoader<R> {
        @Override
        public ResultMatcher<R> create(DataOrigin ctx,
                                          boolean isInAnyMemoryCache) {
            // The unchecked cast holds because matches never uses the type parameter and always
            // returns false.
            return (ResultMatcher<R>) NeverMatcher.INSTANCE;
        }
    }
}
