package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Emits one outcome, a result or an exception, through its task source.
 */
public class Emitter<T> {
    public final TaskCompletionSource<T> task = new TaskCompletionSource<>();
}
