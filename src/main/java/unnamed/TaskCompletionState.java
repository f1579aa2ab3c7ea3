package unnamed;

/**
 * Pairs a key with its own completion emitter, created per instance.
 */
public final class TaskCompletionState {
    public final Emitter<Boolean> completion = new Emitter<>();
    public final ApiKey<?> task;

    public TaskCompletionState(ApiKey<?> apiKey) {
        this.task = apiKey;
    }
}
