package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Runs when a config fetch task has completed, and returns what the chain continues with.
 */
public interface OnFetchCompleteListener {
    Object onComplete(Task task);
}
