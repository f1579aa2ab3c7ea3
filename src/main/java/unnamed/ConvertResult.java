package unnamed;

/**
 * Output of Converter.convert.
 */
public class ConvertResult {
}
