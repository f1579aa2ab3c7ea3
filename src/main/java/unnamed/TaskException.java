package unnamed;

/**
 * Failure of a task, carrying one of the codes listed in TaskErrorCodes.
 */
public class TaskException extends RuntimeException {
    public final int errorCode;

    public TaskException(int errorCode) {
        super(TaskErrorCodes.messages.get(errorCode));
        this.errorCode = errorCode;
    }
}
