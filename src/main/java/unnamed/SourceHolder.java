package unnamed;

/**
 * Base of the holders that carry a source.
 */
public abstract class SourceHolder {
}
