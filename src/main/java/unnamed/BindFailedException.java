/*
 * Unchecked exception that always carries the fixed message about failing to bind to the service.
 */
package unnamed;

public final class BindFailedException extends RuntimeException {
  public BindFailedException() {
    super("Failed to bind to the service.");
  }
}
