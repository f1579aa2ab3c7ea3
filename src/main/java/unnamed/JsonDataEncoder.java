package unnamed;

/**
 * The crash report JSON encoder shared by the report parsers. Nothing in this build encodes
 * through it.
 */
public final class JsonDataEncoder {
}
