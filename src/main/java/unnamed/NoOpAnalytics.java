/*
 * Discards all analytics: every logging method does nothing, createSpan hands back one shared
 * span, isBlocked answers false, and isEnabled and isSampled answer true for any name, so callers
 * go on as if logging were on.
 */
package unnamed;

public final class NoOpAnalytics implements AnalyticsSink {

  public static final class NoOpRecord implements AnalyticsSpan {
    private NoOpRecord() {}
  }

  /**
   * A single span shared by every createSpan call; the private constructor keeps other classes
   * from making more.
   */
  public static final AnalyticsSpan noOpSpan = new NoOpRecord();

  @Override
  public AnalyticsSpan createSpan(final String s) {
    return noOpSpan;
  }

  @Override
  public boolean isBlocked(final String s) {
    return false;
  }

  @Override
  public void logEvent(
      final String s,
      final int i,
      final String s1,
      final int i1,
      final long l,
      final long l1,
      final boolean b,
      final int i2,
      final String s2,
      final String s3) {}

  @Override
  public boolean isEnabled(final String s) {
    return true;
  }

  @Override
  public void logError(
      final String s,
      final String s1,
      final String s2,
      final String s3,
      final String s4,
      final int i,
      final String s5) {}

  @Override
  public void logTiming(String category, String id, long millis) {}

  @Override
  public void logFlag(final String s, final String s1, final String s2, final boolean b) {}

  @Override
  public boolean isSampled(final String s) {
    return true;
  }
}
