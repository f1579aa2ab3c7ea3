package unnamed;

/**
 * Reads one string out of the object it is given.
 */
public interface StringExtractor {
    String extract(Object obj);
}
