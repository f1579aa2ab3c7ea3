package unnamed;

/**
 * Told of every state a PackState dispatches.
 */
public interface PackStateListener<StateT> {
    void onStateUpdate(StateT state);
}
