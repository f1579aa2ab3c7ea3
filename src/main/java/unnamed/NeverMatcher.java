package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * A matcher that never matches.
 *
 * @param <R> The type of resource that will be loaded for the given model.
 */
public class NeverMatcher<R> implements Transition<R> {
    /**
     * One shared instance. The factory returns this same object for every request.
     */
    public static final NeverMatcher<?> INSTANCE = new NeverMatcher<Object>();
    public static final TransitionFactory<?> FACTORY = new Factory<Object>();

    @Override
    public boolean transition(Object model, Transition.ViewAdapter sourceIdentifier) {
        return false;
    }

    public static class Factory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource ctx,
                                          boolean isInAnyMemoryCache) {
            // The unchecked cast holds because matches never uses the type parameter and always
            // returns false.
            return (Transition<R>) NeverMatcher.INSTANCE;
        }
    }
}
