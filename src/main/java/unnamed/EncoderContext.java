package unnamed;

/**
 * The state an encoder works on; ResultCallback5 only passes it along.
 */
public abstract class EncoderContext {
}
