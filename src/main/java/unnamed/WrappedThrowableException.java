package unnamed;

/** An exception class that wraps a {@link Throwable}. */
public class WrappedThrowableException extends InternalRuntimeException {

  /**
   * Passes t to the superclass constructor as given, with no message.
   */
  public WrappedThrowableException(Throwable t) {
    super(t);
  }
}
