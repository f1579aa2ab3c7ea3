package unnamed;

import java.util.Arrays;
import java.util.List;

/** Error when a cyclical dependency is encountered. */
public class CircularDependencyException extends BaseRuntimeException {
  public final List<ComponentContainer<?>> dependencies;

  public CircularDependencyException(List<ComponentContainer<?>> dependencies) {
    // The message lists the components of the cycle in list order. The list itself is kept for
    // callers.
    super(StringHelper.newBuilder("Dependency cycle detected: ").append(Arrays.toString(dependencies.toArray())).toString());
    this.dependencies = dependencies;
  }
}
