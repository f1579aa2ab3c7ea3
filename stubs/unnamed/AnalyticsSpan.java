// Stand-in for a tracing library's span (no members used).
package unnamed;

public interface AnalyticsSpan {
}
