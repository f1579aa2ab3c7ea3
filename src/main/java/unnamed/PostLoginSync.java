package unnamed;

/**
 * Work after a guest account is created: the offline report log is uploaded at once, so the
 * events written before the account existed reach the server under it.
 */
public final class PostLoginSync {
    public static final PostLoginSync INSTANCE = new PostLoginSync();

    private PostLoginSync() {
    }

    public void start() {
        ActionLogger.log("flush", null, false);
    }
}
