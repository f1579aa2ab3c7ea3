/*
 * Runs tasks on a fixed pool of two or three threads fed by a 40-slot bounded queue, plus one
 * HandlerThread for serial work. dispatchPending caps running DispatchTasks at three by pairing
 * each execute with acquireSlot; slots are freed through releaseSlot or dispatchPending(true). Any
 * DispatchException in dispatchPending shuts down this pool and worker thread and replaces the
 * shared instance with a fresh dispatcher.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.renteto.ParticleApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskDispatcher {
    /**
     * Slots held by dispatched tasks; acquireSlot and releaseSlot keep it between 0 and 3.
     */
    public int runningCount;
    public final ThreadPoolExecutor executor;
    public TaskSelector taskSelector;
    public Handler mainHandler;
    public List<DispatchTask> pendingTasks;
    public Context context;
    public final BlockingQueue<Runnable> taskQueue;
    public static volatile TaskDispatcher instance;
    public HandlerThread workerThread;
    public Handler workerHandler;

    public TaskDispatcher(Context context, Handler mainHandler) {
        int maxFreq = 0;
        runningCount = 0; pendingTasks = new ArrayList<>(); taskSelector = null;
        this.context = context; this.mainHandler = mainHandler;
        // Capacity 40 matches the refusal limit in enqueueTask.
        taskSelector = new TaskSelector(); taskQueue = new ArrayBlockingQueue<>(40);
        // A third worker on devices with many cores or a fast CPU
        boolean hugeCore;
        // The hardware check runs once per process: sentFlagTwo records that it ran, and
        // dataSaverOn holds the result for later instances.
        if (AppState.sentFlagTwo) {
            hugeCore = AppState.dataSaverOn;
        } else {
            AppState.sentFlagTwo = true;
            if (Runtime.getRuntime().availableProcessors() > 4) {
                AppState.dataSaverOn = true;
            }
            // cpuinfo_max_freq gives CPU0's top clock in kHz; any read or parse failure leaves
            // maxFreq at 0, which never adds a worker.
            try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/"
                    + "system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
                String freq = reader.readLine().trim();
                if (!TextUtils.isEmpty(freq)) {
                    maxFreq = Integer.parseInt(freq);
                }
            } catch (Exception ex) {}
            // For example, "1800000" exceeds 1600000 and gives 3 workers; a 4-core device at
            // 1500000 keeps 2.
            if (maxFreq > 1600000) {
                AppState.dataSaverOn = true;
            }
            hugeCore = AppState.dataSaverOn;
        }
        // Core and maximum sizes are equal, so the pool stays fixed; the 1200 ms keep-alive
        // applies only to threads beyond the core size.
        int core = hugeCore ? 3 : 2;
        executor = new ThreadPoolExecutor(core, core, 1200,
                TimeUnit.MILLISECONDS, taskQueue);
        workerThread = new HandlerThread("TaskDispatcher_worker");
        workerThread.start(); workerHandler = new Handler(
                workerThread.getLooper());
    }

    /**
     * The first call builds the dispatcher from the application's base context and a Handler on
     * the main looper. Later calls return it until dispatchPending swaps in a replacement.
     */
    public static TaskDispatcher getInstance() {
        synchronized (TaskDispatcher.class) {
            if (instance == null)
                synchronized (TaskDispatcher.class) {
                    if (instance == null)
                        instance = new TaskDispatcher(ParticleApplication
                                .instance.getBaseContext(),
                                new Handler(ParticleApplication
                        .instance.getMainLooper()));
                }
            return instance;
        }
    }

    /**
     * Refuses when 40 tasks are already waiting. A RejectedExecutionException is printed, and false
     * is returned.
     */
    public boolean enqueueTask(ApiTask task) {
        try {
            if (executor.getQueue().size() >= 40) { task.toString();
                return false; }
            executor.execute(new QueuedTaskRunner(this, task));
        } catch (RejectedExecutionException ex) {
            // A rejection can still occur if the queue fills between the size check and execute,
            // or after the pool was shut down.
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Throws rather than let a fourth task hold a slot.
     */
    public final synchronized void acquireSlot() throws DispatchException {
        if (runningCount >= 3)
            throw new DispatchException(TaskErrorCodes.CONSUME_THREAD_ERROR);
        ++runningCount;
    }

    public synchronized void dispatchPending(boolean releaseFirst) {
        try {
            if (releaseFirst) {
                releaseSlot();
            }
            // For example, runningCount 1 gives maxTasks 2, so at most two tasks are selected; at
            // 3 the method returns without dispatching.
            int maxTasks = 3 - runningCount;
            if (maxTasks == 0) return;
            // The list is reused as selectTasks' output, so it is cleared first.
            pendingTasks.clear();
            taskSelector.selectTasks(pendingTasks, maxTasks);
            for (int i = 0; i < pendingTasks.size(); ++i) {
                DispatchTask task = pendingTasks.get(i);

                try { executor.execute(task); }
                catch (RejectedExecutionException ex)
                { throw new DispatchException(TaskErrorCodes.CONCURRENT_REJECTED_EXECUTION); }
                // The slot is taken after execute, so a rejected task never holds one; a failure
                // here also triggers the reset below.
                acquireSlot();
            }
        } catch (DispatchException ex) { executor.shutdownNow(); workerThread.quitSafely();
            instance = new TaskDispatcher(context, mainHandler); }
    }

    public boolean postToWorker(ApiTask task) {
        try {
            // The constructor sets the handler, so this branch runs only after the field has been
            // set to null.
            if (workerHandler == null) {
                workerThread = new HandlerThread("TaskDispatcher_worker");
                workerThread.start();
                workerHandler = new Handler(workerThread.getLooper());
            }
            // Tasks posted here run one at a time in post order, outside the pool and its slot
            // count.
            workerHandler.post(() -> task.execute());
            return true;
        } catch (RejectedExecutionException ex) { ex.printStackTrace();
            return false; }
    }

    public final synchronized void releaseSlot() throws DispatchException {
        if (runningCount <= 0)
            throw new DispatchException(TaskErrorCodes.RELIEVE_THREAD_ERROR);
        --runningCount;
    }
}
