package unnamed;

/**
 * A source read synchronously; WrappedSource carries one where a SourceHolder is expected.
 */
public interface SyncSource {
}
