package unnamed;

/**
 * Hands an event, a flag and its ResponseInfo to an owner.
 */
public interface RequestDispatcher {
    void dispatch(kf owner, ff.a event, boolean flag, ResponseInfo responseInfo);
}
