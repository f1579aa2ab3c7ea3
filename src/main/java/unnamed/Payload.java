package unnamed;

/**
 * Data rewritten by Converter.transform.
 */
public class Payload {
}
