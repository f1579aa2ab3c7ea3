package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public class CallableContinuation implements Continuation {
    public final SerialBackgroundRunner runner;
    public final Callable callable;

    public CallableContinuation(SerialBackgroundRunner runner, Callable callable) {
        this.runner = runner;
        this.callable = callable;
    }

    /**
     * Runs the callable once the previous task has finished, whatever that task holds, and yields
     * what the callable returns.
     */
    @Override
    public Object then(Task task) throws Exception {
        return this.callable.call();
    }
}
