package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.ExecutionException;

/**
 * Helpers for task results.
 */
public final class TaskResults {
    private TaskResults() {
    }

    /** Blocks until the task completes and returns its result. */
    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        return Tasks.await(task);
    }
}
