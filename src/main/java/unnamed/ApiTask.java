package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A unit of background work, usually an api call. dispatch() queues it on TaskDispatcher, whose
 * worker calls sendRequest(): that executes the task, records its status (a TaskErrorCodes code,
 * 0 for success) and hands the task to its listener on the main thread.
 */
public abstract class ApiTask {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestContext listener;
    public StatusCode status = null;
    public volatile boolean cancelled = false;

    public ApiTask(RequestContext listener) {
        this.listener = listener;
    }

    public abstract void execute() throws TaskException;

    public void dispatch() {
        TaskDispatcher.getInstance().enqueueTask(this);
    }

    /**
     * A cancelled task is not executed if it has not started, and its listener is not called.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Runs on the main thread once the task has finished, before the listener is called.
     */
    public void applyLocalState() {
    }

    public void ensureResponse() {
        if (status == null) {
            status = new StatusCode(2);
        }
    }

    public void sendRequest() {
        if (cancelled) {
            status = new StatusCode(1);
        } else {
            try {
                execute();
                status = new StatusCode(0);
            } catch (TaskException ex) {
                status = new StatusCode(ex.errorCode);
            }
        }
        ensureResponse();
        mainHandler.post(() -> {
            applyLocalState();
            RequestContext callback = listener;
            if (!cancelled && callback != null) {
                callback.onFinished(this);
            }
        });
    }
}
