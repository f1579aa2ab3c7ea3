package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.tasks.Task;

/**
 * Receives either an integer error code or a Task, or the result of a call, typed by R.
 */
public interface ResultListener<R extends Result> {
    void onError(int code);

    void onResult(Task<?> result);

    void onResult(R result);
}
