/*
 * Task continuation for a task with an integer result. When ListUtils.isAtLeastO() holds and the
 * result is 402, it binds MessagingServiceBinder with the stored context and intent and returns
 * that new task. Otherwise it returns the original task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentContextHandler implements OnFetchCompleteListener {
    public final Context context;
    public final Intent intent;

    @Override
    public Object apply(Task task) {
        Context context = this.context;
        Intent intent = this.intent;
        if (ListUtils.isAtLeastO()) {
            if (((Integer) task.getResult()).intValue() == 402) {
                // Runnable::run executes the continuation on whichever thread completes the bind
                // task.
                return MessagingServiceBinder.bind(context, intent).continueWith(Runnable::run, ResultContinuation.INSTANCE);
            }
        }
        return task;
    }

    public IntentContextHandler(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }
}
