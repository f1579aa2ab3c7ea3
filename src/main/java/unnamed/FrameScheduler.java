/*
 * Runs frame callbacks once per Choreographer frame, with one scheduler per thread held in a
 * ThreadLocal. Each frame, the dispatcher walks the callback list and calls each non-null listener
 * that is due with the frame's uptime. When flagged, it then drops null slots. It posts itself for
 * the next frame while any callbacks remain. callbackTimes holds optional start times keyed by
 * listener, and a listener without an entry is due on every frame.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;
import java.util.ArrayList;

public class FrameScheduler {
    public static final ThreadLocal<FrameScheduler> instances = new ThreadLocal<>();
    public final SimpleArrayMap<FrameListener, Long> callbackTimes = new SimpleArrayMap<>();
    public final ArrayList<FrameListener> callbacks = new ArrayList<>();
    public final FrameDispatcher frameDispatcher = new FrameDispatcher();
    public SchedulerBase scheduler;
    public long lastFrameTime = 0L;
    /**
     * When set, the next dispatchFrame removes null slots after the walk; until then nulls are
     * skipped in place.
     */
    public boolean needsCompaction = false;

    /**
     * Created on the first call from each thread. Choreographer.getInstance likewise binds to the
     * calling thread's looper, so frames are dispatched on that thread.
     */
    public static FrameScheduler getInstance() {
        if (instances.get() == null) {
            instances.set(new FrameScheduler());
        }
        return instances.get();
    }

    public abstract static class SchedulerBase {
        public final FrameDispatcher dispatcher;

        public SchedulerBase(FrameDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    public interface FrameListener {
        boolean onFrame(long frameTime);
    }

    public class FrameDispatcher {
        public FrameDispatcher() {
        }

        public void dispatchFrame() {
            lastFrameTime = SystemClock.uptimeMillis();
            long now = lastFrameTime;
            long currentTime = SystemClock.uptimeMillis();

            for (int i = 0; i < callbacks.size(); i++) {
                FrameListener callback = callbacks.get(i);
                if (callback != null) {
                    // A delayed callback runs only once its start time has passed.
                    Long time = callbackTimes.getOrDefault(callback, null);
                    boolean due;
                    if (time != null) {
                        // The start time must be strictly past: with currentTime 1000, a start
                        // time of 1000 waits, while 999 runs and loses its entry so later frames
                        // treat it as always due.
                        if (time >= currentTime) {
                            due = false;
                        } else {
                            callbackTimes.remove(callback);
                            due = true;
                        }
                    } else {
                        due = true;
                    }

                    if (due) {
                        callback.onFrame(now);
                    }
                }
            }

            if (needsCompaction) {
                int j = callbacks.size();
                // Walks backwards so removing index j doesn't shift the lower indexes still to be
                // checked.
                while (--j >= 0) {
                    if (callbacks.get(j) == null) {
                        callbacks.remove(j);
                    }
                }
                needsCompaction = false;
            }

            // Posting only while the list is non-empty ends the frame loop once no callbacks
            // remain. The scheduler is made once and reused, and it must be null or a
            // ChoreographerScheduler because of the cast.
            if (callbacks.size() > 0) {
                if (scheduler == null) {
                    scheduler = new ChoreographerScheduler(frameDispatcher);
                }
                ChoreographerScheduler c = (ChoreographerScheduler) scheduler;
                c.choreographer.postFrameCallback(c.frameCallback);
            }
        }
    }

    public static class ChoreographerScheduler extends FrameScheduler.SchedulerBase {
        public final Choreographer choreographer = Choreographer.getInstance();
        /**
         * A Choreographer frame callback fires once per post, so the repost at the end of
         * dispatchFrame keeps frames coming; the nanosecond frame time is ignored in favor of
         * uptimeMillis.
         */
        public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                dispatcher.dispatchFrame();
            }
        };

        public ChoreographerScheduler(FrameScheduler.FrameDispatcher dispatcher) {
            super(dispatcher);
        }
    }
}
