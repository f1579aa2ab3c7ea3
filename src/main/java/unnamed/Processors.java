/*
 * Caches the JVM's available processor count once, at class initialization.
 */
package unnamed;

public final class Processors {
  public static final int AVAILABLE_PROCESSORS;

  static {
    AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
  }
}
