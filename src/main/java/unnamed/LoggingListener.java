/*
 * Event handler that calls Logger4.INSTANCE.log(3) for every record without reading it.
 */
package unnamed;

public class LoggingListener implements EventHandler {
    @Override
    public void handle(EventRecord eventRecord) {
        Logger4.INSTANCE.log(3);
    }
}
