/*
 * Continuation that ends any task-chain step with a null result, whatever the incoming task
 * produced.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class NullTaskResult implements Continuation {
    public NullTaskResult(TaskQueue2 taskQueue2) {
    }

    public NullTaskResult(SerialBackgroundRunner runner) {
    }

    @Override
    public Object then(Task task) throws Exception {
        return null;
    }
}
