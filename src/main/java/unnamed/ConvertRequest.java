package unnamed;

/**
 * Input of Converter.convert.
 */
public class ConvertRequest {
}
