package unnamed;

/**
 * Passes a finished task to success when the task ran and, for an api request, the server answered
 * with success; otherwise to error, which may be null.
 */
public class ApiRequestCallback implements RequestContext {
    public final Consumer2<ApiTask> success;
    public final Consumer2<ApiTask> error;

    public ApiRequestCallback(Consumer2<ApiTask> success) {
        this(success, null);
    }

    public ApiRequestCallback(Consumer2<ApiTask> success, Consumer2<ApiTask> error) {
        this.success = success;
        this.error = error;
    }

    @Override
    public void onFinished(ApiTask task) {
        boolean ok = task.status.isOk()
                && (!(task instanceof ApiRequest) || ((ApiRequest) task).response.success);
        Consumer2<ApiTask> consumer = ok ? success : error;
        if (consumer != null) {
            consumer.accept(task);
        }
    }
}
