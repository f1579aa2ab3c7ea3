package unnamed;

public interface LifecycleOwner {

  /**
   * The single accessor implementers provide for their Lifecycle.
   */
  Lifecycle getLifecycle();
}
