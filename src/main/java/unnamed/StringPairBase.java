package unnamed;

/**
 * Holds two strings, kept as given: the first and the second.
 */
public class StringPairBase {
    public final String first;
    public final String second;

    public StringPairBase(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
