package unnamed;

/**
 * The callbacks used where a stream's subscriber gives none: an error nobody handles is reported.
 */
public final class CallbackDefaults {
    public static final Consumer2<Throwable> onErrorMissing = error -> WebUtilsKt.reportError(error);
    public static final Runnable emptyAction = () -> {
    };
    public static final Consumer2<Object> emptyConsumer = value -> {
    };

    private CallbackDefaults() {
    }
}
