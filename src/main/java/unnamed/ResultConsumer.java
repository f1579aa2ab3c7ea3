package unnamed;

/**
 * Receives a named configuration result.
 */
public interface ResultConsumer {
    void accept(String name, ResultValue result);
}
