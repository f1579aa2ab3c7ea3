/*
 * Dependency error for a cycle among components; the message lists the components through
 * Arrays.toString, and the same list is kept in the public dependencies field.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.DependencyException;
import java.util.Arrays;
import java.util.List;

/** Error when a cyclical dependency is encountered. */
public class CircularDependencyException extends DependencyException {
  public final List<Component<?>> dependencies;

  public CircularDependencyException(List<Component<?>> dependencies) {
    super(StringUtils.newBuilder("Dependency cycle detected: ").append(Arrays.toString(dependencies.toArray())).toString());
    this.dependencies = dependencies;
  }
}
