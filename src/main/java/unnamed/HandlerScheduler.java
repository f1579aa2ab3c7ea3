/*
 * Turns an Android Handler into a Scheduler: each task is wrapped in a ScheduledRunnable and
 * posted as a delayed Message, optionally marked asynchronous. Direct scheduling returns the
 * wrapper as the handle for cancelling that one task. A HandlerWorker tags its messages with
 * itself, so its dispose() removes all of its pending tasks at once. The worker's volatile
 * disposed flag is checked both before and after posting, so a task that races a dispose is
 * dropped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {

  public final Handler handler;

  private final boolean async;

  public HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @Override
  public Scheduler.Worker createWorker() {
    // Workers are created with the same async setting as this scheduler.
    return new HandlerWorker(handler, async);
  }

  @Override
  @SuppressLint("NewApi")
  public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) {
      throw new NullPointerException("run == null");
    }
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
    // A Message built with a callback makes the handler run the wrapper itself on delivery, not
    // through handleMessage.
    Message message = Message.obtain(handler, scheduled);
    if (async) {
      message.setAsynchronous(true);
    }

    // TimeUnit.toMillis truncates, so 1500 microseconds becomes a 1 ms delay and anything under a
    // millisecond posts with no delay.
    handler.sendMessageDelayed(message, unit.toMillis(delay));

    return scheduled;
  }

  public static final class HandlerWorker extends Scheduler.Worker {
    public final Handler handler;
    public final boolean async;

    /**
     * Volatile so that a dispose() on one thread is seen by schedule() running on another.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (run == null) {
        throw new NullPointerException("run == null");
      }
      if (unit == null) {
        throw new NullPointerException("unit == null");
      }

      if (disposed) {
        return EmptyDisposableQueue.INSTANCE;
      }

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this request.
      if (async) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return EmptyDisposableQueue.INSTANCE;
      }

      return scheduled;
    }

    @Override
    public void dispose() {
      disposed = true;
      // Removes every message still queued whose obj is this worker, which covers all tasks it
      // posted and has not yet run.
      handler.removeCallbacksAndMessages(this /* token */);
    }
  }

  public static final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable delegate;

    public ScheduledRunnable(Handler handler, Runnable delegate) {
      this.handler = handler;
      this.delegate = delegate;
    }

    @Override
    public void dispose() {
      // Has no effect once the task has run; removal matches this wrapper instance, not the
      // delegate.
      handler.removeCallbacks(this);
    }

    @Override
    public void run() {
      try {
        delegate.run();
      } catch (Throwable t) {
        // Errors from the task are reported and swallowed, so they do not escape into the
        // handler's thread.
        WebUtilsKt.reportError(t);
      }
    }
  }
}
