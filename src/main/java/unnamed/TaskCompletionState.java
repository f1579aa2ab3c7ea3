/*
 * Pairs an ApiKey with its own new TaskCompletionSource, through which a Boolean outcome for that
 * key can be delivered.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionState {
    public final TaskCompletionSource<Boolean> completion = new TaskCompletionSource<>();
    public final ApiKey<?> task;

    public TaskCompletionState(ApiKey<?> apiKey) {
        this.task = apiKey;
    }
}
