/*
 * Base class that wraps another Delegate, requires it to be non-null, forwards timeout to it and
 * shows the wrapped delegate in toString.
 */
package unnamed;

/**
 * A {@link Delegate} implementation that wraps a {@link Delegate}.
 */
public abstract class DelegatingWrapper implements Delegate {
  public final Delegate delegate;

  /**
   * Rejecting null here lets every forwarded call rely on delegate being set.
   */
  public DelegatingWrapper(Delegate delegate) {
    if (delegate == null) {
      throw new IllegalArgumentException("delegate == null");
    }
    this.delegate = delegate;
  }

  @Override
  public Response timeout() {
    return delegate.timeout();
  }

  @Override public String toString() {
    // A subclass named Foo that wraps a delegate whose toString is "x" prints "Foo(x)".
    return getClass().getSimpleName() + "(" + delegate.toString() + ")";
  }
}
