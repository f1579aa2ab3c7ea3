// Stand-in for Crashlytics' file log store (only passed along, never called).
package unnamed;

public interface FileLogStore {
}
