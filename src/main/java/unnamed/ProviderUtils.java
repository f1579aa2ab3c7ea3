package unnamed;

/**
 * Static helpers for the dependency providers.
 */
public final class ProviderUtils {

    private ProviderUtils() {
    }

    /**
     * Wraps a Provider3 as a Provider2; each get() asks the wrapped provider.
     */
    public static <T> Provider2<T> toProvider2(final Provider3<T> provider) {
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        return new Provider2<T>() {
            @Override
            public T get() {
                return provider.get();
            }
        };
    }
}
