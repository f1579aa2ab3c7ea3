/*
 * Reads the kotlinx.coroutines.scheduler property once at class load. Absent, empty or "on"
 * enables the coroutine scheduler and "off" disables it; any other value throws
 * IllegalStateException, failing class initialization.
 */
package unnamed;

public final class SchedulerConfig {
  public static final boolean useCoroutineScheduler;

  static {
    String property = WebUtilsKt.getSystemProperty("kotlinx.coroutines.scheduler");
    boolean enabled = true;
    if (property != null) {
      switch (property) {
        case "":
        case "on":
          enabled = true;
          break;
        case "off":
          enabled = false;
          break;
        default:
          throw new IllegalStateException(("System property 'kotlinx.coroutines.scheduler' has unrecognized value '" + property + '\'').toString());
      }
    }
    useCoroutineScheduler = enabled;
  }
}
