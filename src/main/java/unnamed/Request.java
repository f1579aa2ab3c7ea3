package unnamed;

/**
 * A request as RequestCodec writes it; no members are called.
 */
public abstract class Request {
}
