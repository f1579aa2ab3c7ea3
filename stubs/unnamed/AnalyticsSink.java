// Stand-in for a tracing library's sink of events, errors, timings and flags.
package unnamed;

public interface AnalyticsSink {
    AnalyticsSpan createSpan(String name);

    boolean isBlocked(String name);

    void logEvent(String s, int i, String s1, int i1, long l, long l1, boolean b, int i2, String s2, String s3);

    boolean isEnabled(String name);

    void logError(String s, String s1, String s2, String s3, String s4, int i, String s5);

    void logTiming(String category, String id, long millis);

    void logFlag(String s, String s1, String s2, boolean b);

    boolean isSampled(String name);
}
