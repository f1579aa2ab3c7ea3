package unnamed;

/**
 * Base of the readers of product codes (short and long forms).
 */
public abstract class ProductCodeReader {
}
