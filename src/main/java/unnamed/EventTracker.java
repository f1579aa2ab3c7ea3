/*
 * Tracker contract: log timed messages, expose an id, and flush.
 */
package unnamed;

public interface EventTracker {

  void log(long timeDiffMs, String message);

  String getId();

  void flush();
}
