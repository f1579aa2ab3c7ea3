package unnamed;

/**
 * Reads one configured value as the type the caller asks for.
 */
public interface ValueReader {
    double asDouble();

    String asString();

    long asLong();

    boolean asBoolean() throws IllegalArgumentException;

    int getType();
}
