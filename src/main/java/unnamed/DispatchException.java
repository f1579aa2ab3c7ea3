package unnamed;

/**
 * Failure of TaskDispatcher's slot bookkeeping or of handing a task to its pool.
 */
public class DispatchException extends TaskException {
    public DispatchException(int errorCode) {
        super(errorCode);
    }
}
