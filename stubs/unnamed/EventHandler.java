// Stand-in for a library event bus handler that is handed each event record.
package unnamed;

public interface EventHandler {
    void handle(EventRecord eventRecord);
}
