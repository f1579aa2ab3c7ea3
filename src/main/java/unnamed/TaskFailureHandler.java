package unnamed;

/**
 * Two callbacks, one for an exception and one for a result, each returning a boolean.
 */
public interface TaskFailureHandler {
    boolean handleException(Exception exc);

    boolean handleResult(fy1 result);
}
