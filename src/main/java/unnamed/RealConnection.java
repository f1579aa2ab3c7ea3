package unnamed;

/**
 * The connection a RequestCodec works over; no members are called.
 */
public abstract class RealConnection {
}
