package unnamed;

/**
 * Answers one bridge call; source is the handler that answers.
 */
public interface BridgeCallback {
    void success(Object source, JsonFiller filler);

    void fail(Object source, String reason, JsonFiller filler);
}
