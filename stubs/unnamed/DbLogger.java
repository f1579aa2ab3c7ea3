// Stand-in for the event store database's logger (transport runtime, not served here): the project calls no member of it.
package unnamed;

public final class DbLogger {
}
