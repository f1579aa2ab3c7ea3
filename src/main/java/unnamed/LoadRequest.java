package unnamed;

/**
 * A request handed to a {@link ResultLoader}.
 */
public class LoadRequest {
}
